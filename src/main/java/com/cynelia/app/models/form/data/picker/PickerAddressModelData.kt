/*
 * Configures an address picker with a type and an optional initial text, plus two flows that
 * report dismissal and the chosen AddressListItem.
 */
package com.cynelia.app.models.form.data.picker

import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import kotlinx.coroutines.flow.MutableSharedFlow

data class PickerAddressModelData(
    val type: AddressType,
    val initialValue: String? = null,
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val selectedFlow: MutableSharedFlow<AddressListItem> = MutableSharedFlow()
) {
    companion object {
        /**
         * Because this is a var, the shared mock can be reassigned. Its default flows are created
         * once and shared by everyone who uses it.
         */
        var mock = PickerAddressModelData(
            type = AddressType.ADDRESS
        )
    }
}
