/*
 * Wraps the controller's initialize call as a suspending function of a coroutine scope, and
 * ignores the scope it is given.
 */
package com.cynelia.app.screen.common.books.edition

import kotlinx.coroutines.CoroutineScope

class BookEditionControllerClosure1x1(
    private val controller: BookEditionController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.initialize()
    }
}
