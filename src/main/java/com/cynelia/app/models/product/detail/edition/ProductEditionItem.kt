/*
 * Defines a sealed hierarchy of immutable row models for a product edition screen. The rows cover
 * spacers and separators, labels, links, expandable headers, list pickers, text and address
 * inputs, date and time pickers, switches, maps, delete actions, read-only values, surface entries
 * and checkable choices. Most variants carry a type value saying which field or action the row
 * stands for, plus the data needed to show it. Because the base class is sealed, a `when` over it
 * can be exhaustive, so adding a variant makes every such exhaustive `when` fail to compile until
 * it handles the new row.
 */
package com.cynelia.app.models.product.detail.edition

import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.general.dialogList.DialogListStickyType
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.search.CriteriaAddType

sealed class ProductEditionItem {
    data class ProductEditionSeparator(
        val changeColor: Boolean = false,
    ) : ProductEditionItem()

    /**
     * size is 16 when omitted; no unit is fixed here.
     */
    data class ProductEditionSpace(
        val size: Int = 16,
        val changeColor: Boolean = false,
    ) : ProductEditionItem()

    data class ProductEditionSeparatorIcon(
        val iconType: ProductEditionSeparatorIconType? = null,
    ) : ProductEditionItem()

    data class ProductEditionLabel(
        val label: String,
        val type: ProductEditionIconType? = null,
        val info: String? = null,
        val gravityHorizontal: Boolean = false,
        val displayAsSubLabel: Boolean = false,
    ) : ProductEditionItem()

    data class ProductEditionLink(
        val label: String? = null,
        val type: ProductEditionLinkType,
    ) : ProductEditionItem()

    /**
     * Has the same fields as ProductEditionLink plus a required ProgramItem, so this link row
     * always carries a program.
     */
    data class ProductEditionLinkAdded(
        val label: String? = null,
        val type: ProductEditionLinkType,
        val program: ProgramItem,
    ) : ProductEditionItem()

    /**
     * typeIndex is optional, so rows of one ProductEditionExpandType are told apart only when it
     * is set. isOpen is false unless given.
     */
    data class ProductEditionExpand(
        val label: String,
        val type: ProductEditionExpandType,
        val typeIndex: Int? = null,
        val isOpen: Boolean = false,
    ) : ProductEditionItem()

    /**
     * blocId is nullable here, while ProductEditionDelete requires one. placeHolder falls back to
     * an empty string.
     */
    data class ProductEditionList(
        val label: String? = null,
        val placeHolder: String = "",
        val type: DialogListSingleType,
        val labelDevise: String? = null,
        val blocId: Int? = null,
    ) : ProductEditionItem()

    data class ProductEditionListSticky(
        val label: String? = null,
        val placeHolder: String = "",
        val type: DialogListStickyType,
    ) : ProductEditionItem()

    data class ProductEditionMulti(
        val listLabels: List<String> = emptyList(),
        val placeHolder: String = "",
        val type: DialogListMultiType,
    ) : ProductEditionItem()

    /**
     * Only value, placeholder and type are required. Every surrounding label, prefix, suffix,
     * height and EditParams is optional and null by default.
     */
    data class ProductEditionEdit(
        val value: String,
        val placeholder: String,
        val type: ProductEditionEditType,
        val subId: Int? = null,
        val labelBefore: String? = null,
        val labelAfter: String? = null,
        val prefix : String? = null,
        val suffix : String? = null,
        val height : Int? = null,
        val editParams : EditParams? = null
    ) : ProductEditionItem()

    data class ProductEditionEditAddress(
        val value: String,
        val placeholder: String,
        val type: AddressType,
    ) : ProductEditionItem()

    /**
     * Holds a date and a time, each with its own type, and one country shared by both.
     */
    data class ProductEditionDateTime(
        val valueDate: String,
        val dateType: ProductEditionDateType,
        val valueTime: String,
        val timeType: ProductEditionTimeType,
        val country: String,
    ) : ProductEditionItem()

    /**
     * isClearEnabled is false unless passed. country has no default, so each date row must supply
     * one.
     */
    data class ProductEditionDate(
        val valueDate: String,
        val type: ProductEditionDateType,
        val placeholder: String = "",
        val country: String,
        val isClearEnabled: Boolean = false,
    ) : ProductEditionItem()

    data class ProductEditionSwitch(
        val label: String,
        val type: ProductEditionSwitchType,
        val checked: Boolean,
    ) : ProductEditionItem()

    data class ProductEditionOpen(
        val addType: CriteriaAddType,
        val label: String,
        val placeholder: String,
    ) : ProductEditionItem()

    data class ProductEditionMap(
        val id: Int,
        val latitude: Double,
        val longitude: Double,
        val isPublic: Boolean,
        val type: ProductEditionMapType,
    ) : ProductEditionItem()

    data class ProductEditionDelete(
        val label: String,
        val blocId: Int,
    ) : ProductEditionItem()

    data class ProductEditionNotEdit(
        val value: String,
        val label: String? = null,
    ) : ProductEditionItem()

    data class ProductEditionRedirection(
        val label: String,
        val type: ProductEditionRedirectionType,
    ) : ProductEditionItem()

    /**
     * number, floor and surface are kept as String, not numbers, and only index is an Int.
     */
    data class ProductEditionSurfaceItem(
        val number: String,
        val name: String,
        val floor: String,
        val surface: String,
        val index: Int,
    ) : ProductEditionItem()

    data class ProductEditionItemCheck(
        val checkItem: ChoiceItem,
    ) : ProductEditionItem()
}
