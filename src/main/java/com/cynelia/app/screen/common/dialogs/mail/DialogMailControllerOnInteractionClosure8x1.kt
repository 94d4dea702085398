/*
 * Reducer that copies the previous state, changing only listItems, which is rebuilt by calling
 * createListBlocs on the controller.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerOnInteractionClosure8x1(
    private val controller: DialogMailController,
) : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(listItems = controller.createListBlocs())
    }
}
