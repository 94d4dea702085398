/*
 * Defines, as immutable data, each kind of item that an edit view built on this type can hold.
 * Every subclass carries only the values one kind needs, plus a type enum where the same kind
 * recurs. Being data classes, two items compare equal when all their fields match.
 */
package com.cynelia.app.models.common.historic

import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaAddType

/**
 * Sealed, so a `when` over an item can cover every subclass without an else branch, and adding a
 * subclass makes such checks incomplete.
 */
sealed class HistoricEditionItem {

    /**
     * The only item keyed by a numeric id; maxStars defaults to 5 and index may be null.
     */
    data class HistoricEditionProduct(
        val productId: Int,
        val pictureUrl: String,
        val title: String,
        val ref: String,
        val stars: Int,
        val maxStars: Int = 5,
        val status: String,
        val price: String,
        val comment: String,
        val index: Int?
    ) : HistoricEditionItem()

    data class HistoricEditionFlow(
        val type: HistoricEditionFlowType,
        val selected: String,
        val list: List<String>
    ): HistoricEditionItem()

    data class HistoricEditionSeparator(
        val changeColor: Boolean = false
    ): HistoricEditionItem()

    /**
     * With defaults, HistoricEditionSpace() gives size 16 and changeColor false.
     */
    data class HistoricEditionSpace(
        val size: Int = 16,
        val changeColor: Boolean = false
    ): HistoricEditionItem()


    /**
     * keyboardType defaults to MULTILINE, so callers override it for single-line input.
     */
    data class HistoricEditionEdit(
        val value: String,
        val placeholder: String,
        val type: HistoricEditionEditType,
        val error: String? = null,
        val keyboardType: KeyboardType = KeyboardType.MULTILINE
    ): HistoricEditionItem()

    data class HistoricEditionDate(
        val value: String,
        val placeholder: String,
        val type: HistoricEditionDateType,
        val country: String
    ): HistoricEditionItem()


    data class HistoricEditionTime(
        val value: String,
        val type: HistoricEditionTimeType,
        val country: String
    ): HistoricEditionItem()

    /**
     * Nests two full time items instead of repeating their fields; weights default to 0f and 1f.
     */
    data class HistoricEditionTimeDouble(
        val item1: HistoricEditionTime,
        val item2: HistoricEditionTime,
        val weight1: Float = 0f,
        val weight2: Float = 1f,
    ): HistoricEditionItem()


    data class HistoricEditionLabel(
        val label: String
    ): HistoricEditionItem()

    data class HistoricEditionList(
        val label: String? = null,
        val placeHolder: String = "",
        val icon: String = "",
        val type: DialogListSingleType
    ): HistoricEditionItem()

    data class HistoricEditionSwitch(
        val label: String,
        val value: Boolean,
        val type: HistoricEditionSwitchType
    ): HistoricEditionItem()

    data class HistoricEditionOpen(
        val addType: CriteriaAddType,
        val label: String? = null,
        val placeholder: String
    ): HistoricEditionItem()

    data class HistoricEditionAdd(
        val value: String,
        val type: HistoricEditionAddType
    ): HistoricEditionItem()

    /**
     * displayTrash is false unless a caller sets it.
     */
    data class HistoricEditionContact(
        val value: String,
        val displayTrash: Boolean = false
    ): HistoricEditionItem()
}
