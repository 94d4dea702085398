/*
 * Turns each event of the photo tab into an action on the given fragment. The capture and gallery
 * events go to the fragment's gallery helper. The 360° camera, reorder and edit-photo events open
 * their screens with the product id, and edit-photo also passes the photo's rank. Because
 * photoGalleryHelper is lateinit, emit must only run after the fragment's onCreate.
 */
package com.cynelia.app.android.screen.main.products.edition.photo

import androidx.core.os.bundleOf
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.screen.main.products.edition.photo.ProductPhotoEditionEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the photo tab's events: camera and gallery through the helper, the other screens through
 * navigation.
 */
internal class PhotoEditionFragmentOnViewCreatedClosure2x1x1(
    private val fragment: PhotoEditionFragment,
) : FlowCollector<ProductPhotoEditionEvent> {
    /**
     * The bundle keys must match the argument names each destination declares.
     */
    override suspend fun emit(value: ProductPhotoEditionEvent) {
        when (value) {
            is ProductPhotoEditionEvent.TakePhoto -> fragment.photoGalleryHelper.takeImage()
            is ProductPhotoEditionEvent.OpenGallery -> fragment.photoGalleryHelper.displayGallery()
            is ProductPhotoEditionEvent.ConnectToRicohTheta -> fragment.navigateSlideTo(
                R.id.mediasRicohFragment, args = bundleOf("product_id" to value.productId)
            )
            is ProductPhotoEditionEvent.GotoReorder -> fragment.navigateSlideTo(
                R.id.mediasReorderFragment, args = bundleOf("product_id" to value.productId)
            )
            is ProductPhotoEditionEvent.EditPhoto -> fragment.navigateSlideTo(
                R.id.mediasEditionPhotoFragment, args = bundleOf("product_id" to value.productId, "rank" to value.rank)
            )
        }
    }
}
