/*
 * Holds the immutable values a location picker renders: header data, several display strings and
 * the address list.
 */
package com.cynelia.app.screen.common.dialogs.picker.address

import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.location.AddressListItem

/**
 * The last three fields have defaults, so callers supply only header, strings and list.
 */
data class PickerLocationState(
    val headerData: HeaderData,
    val countryCodeIcon: String,
    val placeHolder: String,
    val empty: String,
    val editValue: String? = null,
    val list: List<AddressListItem>,
    val editParams: EditParams = EditParams.default,
    val pickerSingleData: PickerSingleModelData? = null
)
