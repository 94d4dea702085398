/*
 * Builds a new HomeShortcutController on the given coroutine scope each time it is invoked.
 */
package com.cynelia.app.screen.main.home

import kotlinx.coroutines.CoroutineScope

internal class HomeControllerShortcutControllerClosure2(
    private val scope: CoroutineScope,
) : () -> HomeShortcutController {
    override fun invoke(): HomeShortcutController = HomeShortcutController(scope)
}
