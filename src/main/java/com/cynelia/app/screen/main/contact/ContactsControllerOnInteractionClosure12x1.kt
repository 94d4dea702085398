/*
 * Stores the controller's getSheetCreate result as the state's sheet; the dismiss-flow collectors
 * in this package later reset it to null.
 */
package com.cynelia.app.screen.main.contact

internal class ContactsControllerOnInteractionClosure12x1 (
    private val controller : ContactsController
) : (ContactsState) -> ContactsState {
    override fun invoke(state : ContactsState) : ContactsState = state.copy(
        sheet = controller.getSheetCreate()
    )
}
