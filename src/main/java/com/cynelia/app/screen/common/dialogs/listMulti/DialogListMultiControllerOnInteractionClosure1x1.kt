/*
 * Maps an interaction to the Close event, which carries no selection.
 */
package com.cynelia.app.screen.common.dialogs.listMulti

internal object DialogListMultiControllerOnInteractionClosure1x1 : () -> DialogListMultiEvent {
    override fun invoke(): DialogListMultiEvent = DialogListMultiEvent.Close
}
