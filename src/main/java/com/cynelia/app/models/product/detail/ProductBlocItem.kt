/*
 * Defines the fixed set of row kinds a product detail screen is built from, each subtype holding
 * only the values its row needs. Because the class is sealed, every subtype is declared here, so a
 * `when` over a ProductBlocItem can list all cases without an else branch. Each subtype is a data
 * class, so two items with equal constructor values compare equal.
 */
package com.cynelia.app.models.product.detail

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.DialogCommunicationType
import com.cynelia.app.models.product.detail.edition.ProductEditionLinkType
import com.cynelia.app.models.product.detail.edition.ProgramItem
import com.cynelia.app.models.product.list.ProductIconType

sealed class ProductBlocItem {
    data class ProductBlocTitle(val label: String) : ProductBlocItem()
    data class ProductBlocStatus(val label: String, val price: String) : ProductBlocItem()
    /**
     * With both defaults, ProductBlocSpace() gives size 16 and changeColor false.
     */
    data class ProductBlocSpace(val size: Int = 16, val changeColor: Boolean = false) : ProductBlocItem()
    data class ProductBlocSeparator(val changeColor: Boolean = false) : ProductBlocItem()
    data class ProductBlocValue(val value: String) : ProductBlocItem()
    /**
     * Nothing here derives hasPicture, hasVideo, hasMap or hasTheta from the nullable data fields;
     * each flag holds whatever the caller passes. selectedGallery is nullable but has no default,
     * so it must always be passed.
     */
    data class ProductBlocGallery(
        val id:               Int,
        val pictureUrl:       String? = null,
        val pictureLabel:     String,
        val videoData:        String? = null,
        val videoLabel:       String,
        val mapLatitude:      Double,
        val mapLongitude:     Double,
        val mapPublic:        Boolean,
        val thetaData:        String? = null,
        val thetaLabel:       String,
        val crush:            String? = null,
        val gallery:          List<ProductGalleryType>,
        val selectedGallery:  ProductGalleryType?,
        val hasPicture:       Boolean,
        val hasVideo:         Boolean,
        val hasMap:           Boolean,
        val hasTheta:         Boolean
    ) : ProductBlocItem()
    data class ProductBlocImage(val imgData: String) : ProductBlocItem()
    data class ProductBlocLabel(val label: String) : ProductBlocItem()
    data class ProductBlocLanguageSelector(val listLanguages: List<String>, val selected: Int) : ProductBlocItem()
    /**
     * Only id is required: labelTop defaults to an empty string and labelBottom to null.
     */
    data class ProductBlocResidenceItem(
        val id:                     Int,
        val labelTop:               String      = "",
        val labelBottom:            String? = null,
    ) : ProductBlocItem()

    data class ProductBlocProgramLink(
        val type:               ProductEditionLinkType,
        val program:            ProgramItem
    ) : ProductBlocItem()
    data class ProductBlocLabelValue(
        val label:              String,
        val value:              String,
        val isBold:             Boolean = false
    ) : ProductBlocItem()
    data class ProductBlocWideButton(
        val icon:           ProductIconType   = ProductIconType.EMPTY,
        val label:          String
    ) : ProductBlocItem()
    data class ProductBlocFlow(val items: List<Choice>) : ProductBlocItem()
    /**
     * isOpen defaults to false, and since every field is a val, changing it means building a new
     * item, for example with copy(isOpen = true).
     */
    data class ProductBlocExpand(val id: Int, val label: String, val labelEnd: String? = null, val isOpen: Boolean = false) : ProductBlocItem()
    data class ProductBlocDescription(val text: String) : ProductBlocItem()
    data class ProductBlocContactInfo(val label: String) : ProductBlocItem()
    /**
     * This has the same label defaults as ProductBlocResidenceItem, plus actionsEnabled defaulting
     * to true; type has no default and must always be supplied.
     */
    data class ProductActionItem(
        val id:                     Int,
        val labelTop:               String = "",
        val labelBottom:            String? = null,
        val actionsEnabled:         Boolean = true,
        val type:                   DialogCommunicationType
    ) : ProductBlocItem()
}
