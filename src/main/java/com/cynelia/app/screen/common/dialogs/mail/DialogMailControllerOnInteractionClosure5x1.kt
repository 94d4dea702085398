/*
 * Reducer copying the previous state with listItems replaced by the controller's createListBlocs
 * result; other fields carry over.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerOnInteractionClosure5x1(
    private val controller: DialogMailController,
) : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(listItems = controller.createListBlocs())
    }
}
