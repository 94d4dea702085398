package com.cynelia.app.screen.common.dialogs.picker.single

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.ChoiceSticky
import com.cynelia.app.models.header.HeaderData

/**
 * The data class gives equality and `copy`, so a changed state is a new instance. Only
 * `listSticky` has a default: an empty list when no sticky choices are passed.
 */
data class PickerSingleState(
    val placeholder: String, // The hint painted in the search text field before the user's input
    val selected: Choice?, // Current previously selected choice
    val list: List<Choice>, // List of available choices
    val listSticky: List<ChoiceSticky> = listOf(), // List of sticky choices
    val headerData: HeaderData // Data we display in the dialog's header
)
