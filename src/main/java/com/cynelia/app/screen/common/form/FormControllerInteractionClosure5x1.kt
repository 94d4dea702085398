package com.cynelia.app.screen.common.form

import kotlin.jvm.functions.Function1

/**
 * State reducer that clears only dialogData and leaves sheetData and pickerData as they are.
 */
object FormControllerInteractionClosure5x1 : Function1<FormState, FormState> {

	override fun invoke(
		it: FormState
	) = it.copy(dialogData = null)
}
