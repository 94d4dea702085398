/*
 * Suspend lambda that ignores its coroutine scope and only calls the controller's initialize.
 */
package com.cynelia.app.screen.common.books.detail.sign

import kotlinx.coroutines.CoroutineScope

internal class BookSignControllerClosure1x1(
    private val controller: BookSignController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.initialize()
    }
}
