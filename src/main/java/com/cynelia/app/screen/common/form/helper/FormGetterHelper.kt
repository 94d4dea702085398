/*
 * Reads the current answers out of a form's item flows for callers that need plain values. Getters
 * taking an id look up one flow through getFlowItem and return a value only when its current item
 * is of the expected kind. Getters taking a type scan the flows from getFlowItems and return from
 * the first item whose kind and type match. Nothing here writes to the form, so each result is a
 * snapshot taken at the time of the call.
 */
package com.cynelia.app.screen.common.form.helper

import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.item.AddValue
import com.cynelia.app.models.form.item.FormAdd
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormLocation
import com.cynelia.app.models.form.item.FormLocationMulti
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.FormPickerMulti
import com.cynelia.app.models.form.item.FormRadio
import com.cynelia.app.models.form.item.FormSwitch
import com.cynelia.app.models.form.item.PickerMultiValue
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.screen.common.form.FormController

class FormGetterHelper(private val form: FormController) {
    fun getRadioValue(id: Int): String? {
        // A missing id and an item of another kind both give null, so callers cannot tell the two
        // apart.
        val value = form.getFlowItem(id)?.value
        return if (value is FormRadio) value.data.selectedId else null
    }

    fun getCheckValue(id: Int): List<String> {
        val value = form.getFlowItem(id)?.value
        // Returns an empty list rather than null when the id is missing or is not a check item.
        return if (value is FormCheck) value.data.selectedIds else listOf()
    }

    fun getSwitchValue(id: Int): Boolean {
        val value = form.getFlowItem(id)?.value
        return if (value is FormSwitch) value.active else false
    }

    fun getInputValue(id: Int): String? {
        val value = form.getFlowItem(id)?.value
        return if (value is FormInput) value.data.text else null
    }

    /**
     * Counts only Single pickers of the matching type, in the order getFlowItems yields them, and
     * index picks among those matches: with three matching pickers, index 1 returns the second and
     * index 3 returns null.
     */
    fun getPickerSingleValue(type: PickerType, index: Int = 0): String? {
        var i = 0
        form.getFlowItems().values.forEach { flow ->
            if (flow.value is FormPicker) {
                val item = flow.value as FormPicker
                if (item.data.pickerValue is PickerValue.Single && item.data.pickerValue.type == type) {
                    if (i == index) {
                        return item.data.pickerValue.value
                    }
                    i++
                }
            }
        }
        return null
    }

    fun getPickerDateValue(id: Int): Long? {
        val value = form.getFlowItem(id)?.value
        // The item must be a picker and its value a Date value before the date is read.
        if (value is FormPicker && value.data.pickerValue is PickerValue.Date) {
            return value.data.pickerValue.value
        }
        return 0L
    }

    /**
     * The outer null means no Sticky picker of this type exists, while either half of the returned
     * pair may still be null.
     */
    fun getPickerSingleStickyValue(type: PickerType): Pair<String?, String?>? {
        form.getFlowItems().values.forEach { flow ->
            if (flow.value is FormPicker) {
                val item = flow.value as FormPicker
                if (item.data.pickerValue is PickerValue.Sticky && item.data.pickerValue.type == type) {
                    return Pair(item.data.pickerValue.value, item.data.pickerValue.subValue)
                }
            }
        }
        return null
    }

    /**
     * Only the first Open picker with a matching OpenType is read, and later ones are ignored.
     */
    fun getPickerOpenValue(type: OpenType): Int? {
        form.getFlowItems().values.forEach { flow ->
            if (flow.value is FormPicker) {
                val item = flow.value as FormPicker
                if (item.data.pickerValue is PickerValue.Open && item.data.pickerValue.type == type) {
                    return item.data.pickerValue.value
                }
            }
        }
        return null
    }

    /**
     * The type is matched on the item data rather than on the picker value, only a Default multi
     * value counts, and each selected entry's id is converted with toInt.
     */
    fun getPickerMultiValue(type: PickerType): List<Int> {
        form.getFlowItems().values.forEach { flow ->
            if (flow.value is FormPickerMulti) {
                val item = flow.value as FormPickerMulti
                if (item.data.type == type && item.data.pickerValue is PickerMultiValue.Default) {
                    return item.data.pickerValue.value.map { it.id.toInt() }
                }
            }
        }
        return listOf()
    }

    fun getLocationValue(id: Int): AddressListItem? {
        val value = form.getFlowItem(id)?.value
        return if (value is FormLocation) value.data.addressListItem else null
    }

    /**
     * Takes no type, so the first multi-location item found is returned whatever its purpose, and
     * an empty list means there is none.
     */
    fun getLocationMultiValue(): List<AddressListItem> {
        form.getFlowItems().values.forEach { flow ->
            if (flow.value is FormLocationMulti) {
                val item = flow.value as FormLocationMulti
                return item.data.listAddressListItem
            }
        }
        return emptyList()
    }

    /**
     * Product and contact add items share FormAdd, so the AddValue subtype and its open type
     * together pick the item.
     */
    fun getAddValueProduct(type: ProductOpenType): ProductData? {
        form.getFlowItems().values.forEach { flow ->
            if (flow.value is FormAdd) {
                val item = flow.value as FormAdd
                if (item.data.addValue is AddValue.Product && item.data.addValue.type == type) {
                    return item.data.addValue.value
                }
            }
        }
        return null
    }

    /**
     * Follows the same scan as getAddValueProduct, matching AddValue.Contact and a ContactOpenType
     * instead.
     */
    fun getAddValueContact(type: ContactOpenType): ContactData? {
        form.getFlowItems().values.forEach { flow ->
            if (flow.value is FormAdd) {
                val item = flow.value as FormAdd
                if (item.data.addValue is AddValue.Contact && item.data.addValue.type == type) {
                    return item.data.addValue.value
                }
            }
        }
        return null
    }
}
