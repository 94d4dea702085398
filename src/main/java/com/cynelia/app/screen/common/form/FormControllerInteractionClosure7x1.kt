package com.cynelia.app.screen.common.form

import kotlin.jvm.functions.Function1

/**
 * State reducer that clears only pickerData and leaves dialogData and sheetData as they are.
 */
object FormControllerInteractionClosure7x1 : Function1<FormState, FormState> {

	override fun invoke(
		it: FormState
	) = it.copy(pickerData = null)
}
