/*
 * Builds a Done event from the controller's listSelected, read each time the closure is invoked.
 */
package com.cynelia.app.screen.common.dialogs.listMulti

internal class DialogListMultiControllerOnInteractionClosure4x1(private val controller: DialogListMultiController) :
    () -> DialogListMultiEvent {
    override fun invoke(): DialogListMultiEvent {
        return DialogListMultiEvent.Done(controller.listSelected)
    }
}
