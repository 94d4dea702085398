/*
 * Suspend block that asks the controller to apply PrependNewContactItem.
 */
package com.cynelia.app.screen.main.contact

import kotlinx.coroutines.CoroutineScope

internal class ContactsControllerOnInteractionClosure15x1(
    private val controller: ContactsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This adds a placeholder entry with id -1 at the head of the item list.
        controller.updateState(PrependNewContactItem)
    }
}
