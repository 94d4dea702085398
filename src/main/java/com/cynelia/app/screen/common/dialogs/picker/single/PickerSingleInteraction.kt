package com.cynelia.app.screen.common.dialogs.picker.single

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.header.HeaderDataType

/**
 * Every user action in the single-choice picker is one subclass, so a `when` over this sealed
 * class must handle all three cases once another is added.
 */
sealed class PickerSingleInteraction {
    data class OnLineSelected(val choice: Choice) : PickerSingleInteraction() // The user selected a choice in the list
    data class OnSearch(val input: String) : PickerSingleInteraction() // The user is searching for a specific choice
    data class OnHeader(val type: HeaderDataType) : PickerSingleInteraction() // User interacted with one of the header's components
}
