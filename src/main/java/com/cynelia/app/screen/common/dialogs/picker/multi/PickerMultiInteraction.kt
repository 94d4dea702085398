/*
 * Closed set of events a multi-choice picker handles: search text, one chosen line, or a header or
 * footer action, each with its payload.
 */
package com.cynelia.app.screen.common.dialogs.picker.multi

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

/**
 * Being sealed lets a when over these events be checked for covering every case.
 */
sealed class PickerMultiInteraction {
    data class OnSearch(val input: String) : PickerMultiInteraction()

    data class OnLineSelected(val choice: Choice) : PickerMultiInteraction()
    data class OnHeader(val type: HeaderDataType) : PickerMultiInteraction()
    data class OnFooter(val type: FooterDataType) : PickerMultiInteraction()
}
