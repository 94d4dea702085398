/*
 * Works on a private, rank-sorted list of the product's own pictures. Moves rearrange that list in
 * memory and rebuild the items. Validate numbers the pictures by position and sends them through
 * the product manager, and only on success merges them back with the pictures left out, saves the
 * product and goes back. GoBack leaves without sending anything, so moves not yet validated are
 * lost.
 */
package com.cynelia.app.screen.main.products.edition.photo.reorder

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Picture
import com.cynelia.app.datas.model.db.product.getPictureUrl
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.product.detail.medias.MediaItem
import com.cynelia.app.models.product.detail.medias.MediaType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reorders the photos of a product. Moves only change the local order; Validate gives each picture
 * its new rank (1, 2, ...) and posts the list (updatePictures).
 */
class MediaReorderController(
    scope: CoroutineScope,
    productId: Int,
    getProductByIdUseCase: GetProductByIdUseCase = GetProductByIdUseCase(),
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val displayToastUseCase: DisplayToastUseCase = DisplayToastUseCase(),
    private val saveProductUseCase: SaveProductUseCase = SaveProductUseCase(),
) : Controller<MediaReorderState, MediaReorderEvent, MediaReorderInteraction>(scope) {

    /**
     * Replaced by the merged copy after a successful Validate.
     */
    private var product = getProductByIdUseCase(productId)

    /**
     * The product's own pictures, in rank order; pictures of a parent program are not reordered.
     */
    private val pictures: MutableList<Picture> =
        product.pictures.filter { it.propertyId == null || it.propertyId == product.id }.sortedBy { it.rank }.toMutableList()

    /**
     * The first items follow pictures, which is already sorted by rank.
     */
    override suspend fun computeInitialState() = MediaReorderState(
        screenLabel = getDictionaryLabelUseCase(Dictionary.Labels.photos),
        actionLabel = getDictionaryLabelUseCase(Dictionary.Labels.validate),
        listItems = createListItems(),
    )

    override fun onInteraction(interaction: MediaReorderInteraction) {
        when (interaction) {
            is MediaReorderInteraction.OnReorder -> {
                // A move with an index outside the list is ignored with no state update. With
                // three pictures, for example, toPosition 3 is dropped.
                if (interaction.fromPosition !in pictures.indices || interaction.toPosition !in pictures.indices) return
                // Removes first, then inserts into the shorter list. Moving A, B, C from 0 to 2
                // gives B, C and then B, C, A; moving from 2 to 0 gives C, A, B.
                pictures.add(interaction.toPosition, pictures.removeAt(interaction.fromPosition))
                scope.launch(uiDispatcher) { updateState { it.copy(listItems = createListItems()) } }
            }

            MediaReorderInteraction.Validate -> scope.launch(uiDispatcher) {
                // loading is set before the request and cleared after it, whatever the result.
                updateState { it.copy(loading = true) }
                // Ranks start at 1 and follow list position, so B, C, A become B=1, C=2, A=3
                // whatever their old ranks.
                val ranked = pictures.mapIndexed { index, picture -> picture.copy(rank = index + 1) }
                val result = DataInjector.Manager.productManager.updatePictures(product = product, pictures = ranked)
                updateState { it.copy(loading = false) }
                val error = result.error
                if (error != null) {
                    displayToastUseCase(error, ToastGenericType.ERROR)
                    return@launch
                }
                // Pictures left out of the reorder, those with another propertyId, keep their
                // ranks and come first in the stored list, followed by the ranked ones.
                val others = product.pictures.filter { picture -> ranked.none { it.id == picture.id } }
                product = product.copy(pictures = others + ranked)
                saveProductUseCase(product)
                // Goes back only after a successful save. On error the screen stays with its new
                // order.
                sendEvent { MediaReorderEvent.GotoBack }
            }

            MediaReorderInteraction.GoBack -> scope.launch(uiDispatcher) {
                sendEvent { MediaReorderEvent.GotoBack }
            }
        }
    }

    /**
     * Item ids are picture ids as text, and panoramaIs chooses PHOTO_360 over PHOTO.
     */
    private fun createListItems(): List<MediaItem> = pictures.map {
        MediaItem(
            id = it.id.toString(),
            type = if (it.panoramaIs) MediaType.PHOTO_360 else MediaType.PHOTO,
            name = it.name,
            url = it.urlsNotWatermarked.getPictureUrl()
        )
    }
}
