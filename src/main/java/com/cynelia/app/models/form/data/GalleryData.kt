/*
 * Holds the media for a product gallery and the gallery type that is currently selected. The label
 * texts are private and can only be read through info, which picks the one that matches
 * selectedGallery. listener takes a ProductGalleryType and is visible only inside the module.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.product.detail.ProductGalleryType

data class GalleryData(
    val pictureUrl: String? = null,
    private val pictureLabel: String,
    val videoData: String? = null,
    private val videoLabel: String,
    val mapLatitude: Double,
    val mapLongitude: Double,
    val mapPublic: Boolean,
    val thetaData: String? = null,
    private val thetaLabel: String,
    val crush: String? = null,

    val gallery: List<ProductGalleryType>,
    val selectedGallery: ProductGalleryType?,

    internal val listener: (ProductGalleryType) -> Unit,
) {
    fun isSelected(item: ProductGalleryType) = item == selectedGallery

    /**
     * Returns the caption for the selected type; with PHOTO selected, as in mock, it returns
     * pictureLabel, "12 images". It returns null when nothing is selected or MAP is selected.
     * Because the when covers null and every enum constant with no else branch, adding a new
     * ProductGalleryType requires a new branch here.
     */
    fun info() = when (selectedGallery) {
        null -> null
        ProductGalleryType.PHOTO -> pictureLabel
        ProductGalleryType.VIDEO -> videoLabel
        ProductGalleryType.MAP -> null
        ProductGalleryType.THETA -> thetaLabel
    }

    companion object {
        /**
         * A sample with PHOTO selected, all four types listed and a listener that does nothing.
         */
        fun mock() = GalleryData(
            pictureUrl = "https://www.saint-jean-de-luz.com/wp-content/uploads/tourinsoft/e5db95bfa6280f4e639db51d370eeb4a-plage-lafitenia-saint-jean-de-luz-1050x744.jpg",
            pictureLabel = "12 images",
            videoData = null,
            videoLabel = "12 photos",
            mapLatitude = 4.4848446,
            mapLongitude = 6.973179,
            mapPublic = false,
            thetaData = null,
            thetaLabel = "ThetaLabel",
            crush = "Crush",
            gallery = listOf(
                ProductGalleryType.PHOTO,
                ProductGalleryType.VIDEO,
                ProductGalleryType.MAP,
                ProductGalleryType.THETA,
            ),
            selectedGallery = ProductGalleryType.PHOTO,
            listener = {},
        )
    }
}
