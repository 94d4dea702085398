package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.FormBloc

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.flow.Flow

// Creates the array that combine fills with the latest bloc of each flow
class FormControllerSubmitBlocsInlinedCombineClosure1x2(
	private val flowArray: Array<Flow<*>>,
) : Function0<Array<FormBloc?>> {

	/**
	 * Every slot starts null. The size equals flowArray.size, so slot i belongs to flow i, for
	 * example three slots for three flows.
	 */
	override fun invoke() = arrayOfNulls<FormBloc>(flowArray.size)
}
