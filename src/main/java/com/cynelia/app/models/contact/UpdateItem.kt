/*
 * Defines a closed set of item variants under UpdateItem. Each is an immutable data class that
 * only holds values and defaults, with no behavior. Because they are data classes, equality
 * compares every field, and changing an item means building a new one, for example with copy.
 */
package com.cynelia.app.models.contact

import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.general.dialogList.IDialogListType

/**
 * Because the class is sealed, any exhaustive when over UpdateItem must cover every subclass
 * below, so adding one breaks such expressions until they handle it.
 */
sealed class UpdateItem {
    /**
     * error defaults to null and keyboardType to GENERAL, so callers may pass only value,
     * placeholder and type.
     */
    data class UpdateEdit(
        val value: String,
        val placeholder: String,
        val type: UpdateEditType,
        val error: String? = null,
        val keyboardType: KeyboardType = KeyboardType.GENERAL,
    ) : UpdateItem()

    data class UpdateSpace(
        val size: Int = 16,
        val changeColor: Boolean = false
    ) :
        UpdateItem()

    data class UpdateSeparator(
        val changeColor: Boolean = false
    ) : UpdateItem()

    data class UpdateDate(
        val value: String,
        val placeholder: String,
        val type: UpdateDateType,
        val country: String,
        val isClearEnabled: Boolean
    ) : UpdateItem()

    data class UpdateTextToggle(
        val value: String,
        val type: UpdateToggleType,
    ) : UpdateItem()

    /**
     * selected is a single String beside the options in list, and nothing here checks that it is
     * one of them.
     */
    data class UpdateRadio(
        val label: String? = null,
        val type: UpdateRadioType,
        val selected: String,
        val list: List<String>,
    ) :
        UpdateItem()

    data class UpdateCheck(
        val label: String? = null,
        val type: UpdateCheckType,
        val selected: List<String>,
        val list: List<String>,
    ) : UpdateItem()

    /**
     * Has the same fields as UpdateCheck, but data class equality also compares the class, so the
     * two never count as equal.
     */
    data class UpdateCheckInLine(
        val label: String? = null,
        val type: UpdateCheckType,
        val selected: List<String>,
        val list: List<String>,
    ) : UpdateItem()

    /**
     * Accepts only DialogListSingleType, while UpdateList2 takes any IDialogListType.
     */
    data class UpdateList(
        val label: String? = null,
        val placeHolder: String = "",
        val icon: String = "",
        val type: DialogListSingleType,
    ) : UpdateItem()

    data class UpdateList2(
        val label: String? = null,
        val placeHolder: String = "",
        val icon: String = "",
        val type: IDialogListType,
    ) : UpdateItem()

    data class UpdateListFlag(
        val label: String? = null,
        val indice: String? = null,
        val icon: String = "",
        val type: DialogListSingleType,
    ) : UpdateItem()

    /**
     * listLabels defaults to an empty list.
     */
    data class UpdateListMulti(
        val listLabels: List<String> = emptyList(),
        val placeHolder: String = "",
        val type: DialogListMultiType
    ) : UpdateItem()

    data class UpdateTextAddContact(
        val value: String,
    ) : UpdateItem()

    data class UpdateLabel(
        val label: String
    ) : UpdateItem()

    data class UpdateRequired(
        val value: String
    ) : UpdateItem()

    /**
     * isExpand defaults to false.
     */
    data class UpdateCriteria(
        val value: String,
        val isExpand: Boolean = false
    ) : UpdateItem()

    /**
     * icon defaults to ContactIconType.EMPTY when omitted.
     */
    data class UpdateAction(
        val label: String,
        val icon: ContactIconType = ContactIconType.EMPTY,
    ) :
        UpdateItem()
}
