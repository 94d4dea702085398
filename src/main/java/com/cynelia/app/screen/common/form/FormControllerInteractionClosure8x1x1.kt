package com.cynelia.app.screen.common.form


/**
 * State reducer that closes the time picker (clears timeData) and leaves the rest of the state as it is.
 */
object FormControllerInteractionClosure8x1x1 : (FormState) -> FormState {

    override fun invoke(
        it: FormState
    ) = it.copy(timeData = null)
}
