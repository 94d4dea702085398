/*
 * Declares a closed set of value types, each holding the data for one kind of entry in a product
 * search criteria list. The types carry no behaviour and share no state. Each subclass is a data
 * class, so equals, hashCode and copy cover every primary-constructor property.
 */
package com.cynelia.app.models.product.search

import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.location.AddressType

/**
 * Because the class is sealed, a when over CriteriaItem that covers every subclass is exhaustive
 * without an else branch. Adding a subclass makes such expressions fail to compile until the new
 * case is handled.
 */
sealed class CriteriaItem {
    data class CriteriaLabel(val label: String, val asTitle: Boolean = false, val displayAsSubLabel: Boolean = false, val icon: CriteriaIconType = CriteriaIconType.EMPTY) : CriteriaItem()
    /**
     * The selected strings are stored apart from the Choice list. Nothing here checks that each
     * selected value appears in list. displayAsCheck defaults to true.
     */
    data class CriteriaCheck(val label: String? = null, val type: CriteriaCheckType, val displayAsCheck: Boolean = true, val selected: List<String> = listOf(), val list: List<Choice>) : CriteriaItem()
    data class CriteriaNumber(val type: CriteriaNumberType, val listNumber: List<GetLabelsByProperty>, val selected: List<String>) : CriteriaItem()
    data class CriteriaProduct(val id: Int, val title: String, val ref: String, val pictureUrl: String, val saleInProgress: String, val price: String, val isBookmarked: Boolean, val isCarted: Boolean) : CriteriaItem()
    data class CriteriaList(val label: String? = null, val placeHolder: String = "", val icon: String = "", val type: DialogListSingleType, val labelDevise: String? = null) : CriteriaItem()
    data class CriteriaMulti(val listLabels: List<String> = listOf(), val placeHolder: String = "", val type: DialogListMultiType) : CriteriaItem()
    data class CriteriaLocalisation(val listLabels: List<AddressSelectedItem> = listOf(), val placeHolder: String = "", val type: AddressType) : CriteriaItem()
    data class CriteriaEdit(val value: String, val placeholder: String, val type: CriteriaEditType, val labelBefore: String? = null, val error: String? = null, val suffix: String? = null, val minHeight: Int? = null, val labelAfter: String? = null, val editParams: EditParams? = null) : CriteriaItem()
    /**
     * Nests a complete CriteriaList and CriteriaEdit. copy on this item copies only the references
     * to them. Both weights default to 0.0f.
     */
    data class CriteriaDoubleListEdit(val list: CriteriaList, val edit: CriteriaEdit, val weight1: Float = 0.0f, val weight2: Float = 0.0f) : CriteriaItem()
    data class CriteriaDoubleText(val id: String, val label: String, val counter: String) : CriteriaItem()
    data class CriteriaNotEdit(val value: String, val placeholder: String) : CriteriaItem()
    data class CriteriaSwitch(val type: CriteriaSwitchType, val label: String, val checked: Boolean) : CriteriaItem()
    data class CriteriaRadio(val label: String? = null, val type: CriteriaRadioType, val selected: String, val list: List<GetLabelsByProperty>) : CriteriaItem()
    /**
     * icon is a var in the primary constructor, so changing it also changes equals and hashCode.
     * An instance mutated while held in a hash-based collection can no longer be found there.
     */
    data class CriteriaExpand(val type: CriteriaExpandType, val label: String, var icon: CriteriaIconType = CriteriaIconType.EMPTY) : CriteriaItem()
    data class CriteriaAdd(val addType: CriteriaAddType, val label: String? = null) : CriteriaItem()
    /**
     * removeEnabled defaults to true, so a caller must pass false to build an entry without
     * removal.
     */
    data class CriteriaAdded(val id: Int, val addType: CriteriaAddType, val label: String? = null, val removeEnabled: Boolean = true) : CriteriaItem()
    data class CriteriaDateDouble(val dateLabel: String? = null, val type: CriteriaDatesType) : CriteriaItem()
    data class CriteriaAddedItem(val addType: CriteriaAddType, val index: Int,val number: String?, val type: String, val label: String) : CriteriaItem()
    data class CriteriaDateTime(val dateLabel: String? = null, val placeholder: String = "", val type: CriteriaDateTimeType, val isClearEnabled: Boolean = false) : CriteriaItem()
    /**
     * editParams has a default but sits before the required typeLabel and typeList. To leave it
     * out, callers must use named arguments.
     */
    data class CriteriaCompare(val editType: CriteriaEditType, val symbolLabel: String, val symbolList: DialogListSingleType, val number: String?, val editParams: EditParams? = null, val typeLabel: String, val typeList: DialogListSingleType) : CriteriaItem()
    data class CriteriaOpen(val addType: CriteriaAddType, val label: String? = null, val placeholder: String) : CriteriaItem()
    /**
     * size defaults to 16. Its unit is decided by whatever reads it.
     */
    data class CriteriaSpace(val size: Int = 16, val changeColor: Boolean = false) : CriteriaItem()
    data class CriteriaSeparator(val changeColor: Boolean = false) : CriteriaItem()
    data class CriteriaTimeZone(val timeLabel: String? = null, val zoneLabel: String? = null, val type: CriteriaTimeZoneType, val typeZone: DialogListSingleType) : CriteriaItem()
    /**
     * Values are stored exactly as given. Nothing here keeps min at or below max, keeps
     * selectedMin and selectedMax inside that span, or keeps step positive, so callers must ensure
     * this.
     */
    data class CriteriaRange(val type: CriteriaRangeType, val label: String, val labelFormat: String, val min: Double, val max: Double, val selectedMin: Double, val selectedMax: Double, val step: Double) : CriteriaItem()
}
