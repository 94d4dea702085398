/*
 * State reducer that keeps every field of the previous state except listItems, which it takes from
 * createListBlocs on the controller.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerOnInteractionClosure4x1(
    private val controller: DialogMailController,
) : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(listItems = controller.createListBlocs())
    }
}
