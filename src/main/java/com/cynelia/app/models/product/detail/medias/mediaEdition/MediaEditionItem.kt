/*
 * Defines the variants of item that a media edition list can hold, each a data class with only the
 * values its row needs: text, placeholders, flags, option labels or a picture URL. Consumers build
 * a list of these and branch on the concrete subtype.
 */
package com.cynelia.app.models.product.detail.medias.mediaEdition

import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.detail.edition.ProductEditionEditType

/**
 * Being sealed, every subclass is declared here, so a `when` over an item can cover all cases
 * without an else branch.
 */
sealed class MediaEditionItem {
    data class MediaEditionLabel(val label: String) : MediaEditionItem()
    data class MediaEditionEdit(
        val value: String,
        val placeholder: String,
        val type: ProductEditionEditType,
        val height: Int? = null,
        val editParams: EditParams? = null
    ) : MediaEditionItem()
    data class MediaEditionPicture(val url: String? = null) : MediaEditionItem()
    data class MediaEditionAction(val label: String, val icon: MediaEditionIconType, val isDownloading: Boolean) : MediaEditionItem()
    data class MediaEditionSeparator(val changeColor: Boolean = false) : MediaEditionItem()
    /**
     * Size defaults to 16 when omitted.
     */
    data class MediaEditionSpace(val size: Int = 16, val changeColor: Boolean = false) : MediaEditionItem()
    data class MediaEditionButtonState(val label: String, val isEnabled: Boolean = false) : MediaEditionItem()
    data class MediaEditionButton(val label: String) : MediaEditionItem()
    /**
     * Nothing here checks that selected is one of labels.
     */
    data class MediaEditionFlowRadio(val labels: List<String> = listOf(), val selected: String) : MediaEditionItem()
    /**
     * The selected labels are a separate list, not checked against labels.
     */
    data class MediaEditionFlowCheck(val labels: List<String> = listOf(), val labelsSelected: List<String> = listOf()) : MediaEditionItem()
    data class MediaEditionList(val label: String? = null, val placeHolder:String = "", val type: DialogListSingleType) : MediaEditionItem()
}
