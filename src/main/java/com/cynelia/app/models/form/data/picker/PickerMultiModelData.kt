/*
 * Configures a multi-choice picker for one PickerType, with preselected choices, disabled entries
 * given as strings, and flows that report dismissal and the chosen list.
 */
package com.cynelia.app.models.form.data.picker

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.PickerType
import kotlinx.coroutines.flow.MutableSharedFlow

data class PickerMultiModelData(
    val type: PickerType,
    val selected: List<Choice> = emptyList(),
    val disabled: List<String> = emptyList(),
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val selectedFlow: MutableSharedFlow<List<Choice>> = MutableSharedFlow()
)
