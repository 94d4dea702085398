package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.sheet.SheetData

import kotlinx.coroutines.CoroutineScope

/**
 * collect returns only when dismissFlow completes, so invoke keeps the calling coroutine suspended
 * until then or until it is cancelled.
 */
class FormControllerCreateSafeClickDataAgencyClosure(
	private val data: SheetData,
	private val controller: FormController,
) : suspend (CoroutineScope) -> Unit {

	// Clears the sheet from the state every time it is dismissed
	override suspend fun invoke(
		scope: CoroutineScope
	) = data.dismissFlow.collect {
		controller.updateState { state -> state.copy(sheetData = null) }
	}
}
