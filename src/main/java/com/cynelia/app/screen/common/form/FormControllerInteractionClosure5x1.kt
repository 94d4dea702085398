package com.cynelia.app.screen.common.form


/**
 * State reducer that closes the date picker (clears datePicker) and leaves the rest of the state as it is.
 */
object FormControllerInteractionClosure5x1 : (FormState) -> FormState {

	override fun invoke(
		it: FormState
	) = it.copy(datePicker = null)
}
