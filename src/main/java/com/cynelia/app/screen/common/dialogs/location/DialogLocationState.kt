/*
 * Holds the immutable data the location dialog renders. As a data class it can be changed only by
 * making a new instance, for example through copy().
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType

/**
 * Only editValue, keyboardType, dialogList and dialogListSelected have defaults, so a new state
 * needs the other six values. The three nullable ones start as null.
 */
data class DialogLocationState(
    val type: AddressType,
    val title: String,
    val countryCodeIcon: String,
    val placeHolder: String,
    val empty: String,
    val editValue: String? = null,
    val list: List<AddressListItem>,
    val keyboardType: KeyboardType = KeyboardType.GENERAL,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
)
