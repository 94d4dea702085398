/*
 * Pushes a changed focus value into a form item's flow as a new FormInput copy.
 */
package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class FormControllerInteractionClosure4x1(
	private val flow: MutableStateFlow<FormItem>,
	private val formItem: FormItem,
	private val interaction: FormInteraction.EditFocusChange,
) : suspend (CoroutineScope) -> Unit {

	/**
	 * formItem must be a FormInput, else the cast throws; only focus changes.
	 */
	override suspend fun invoke(
		scope: CoroutineScope
	) = flow.emit((formItem as FormInput).copy(focus = interaction.value))
}
