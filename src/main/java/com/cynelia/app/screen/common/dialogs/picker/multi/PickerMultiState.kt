/*
 * Immutable picker data: placeholder text, a selected list and a choice list, plus header and
 * footer content.
 */
package com.cynelia.app.screen.common.dialogs.picker.multi

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData

/**
 * As a data class, equality compares all five fields.
 */
data class PickerMultiState(
    val placeholder: String,
    val selected: List<Choice>,
    val list: List<Choice>,
    val headerData: HeaderData,
    val footerData: FooterData
)
