/*
 * Loads a product by id, picks its picture, media, theta or map entries by gallery type, and
 * exposes them as fullscreen state with a current index. Page-change interactions move that index
 * on the UI dispatcher and skip pages outside the list.
 */
package com.cynelia.app.screen.main.products.detail.general.fullscreen

import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.product.detail.ProductGalleryType
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FullscreenController(
    scope: CoroutineScope,
    productId: Int,
    private val galleryType: ProductGalleryType
) : Controller<FullscreenState, Unit, FullscreenInteraction>(scope) {

    var fullscreenIndex = -1
    /**
     * Declared before listItems because property initializers run top to bottom and listItems
     * reads product.
     */
    private var product: Product = GetProductByIdUseCase()(productId)

    private val listItems = when (galleryType) {
        ProductGalleryType.PHOTO -> ProductInjector.getPictureList(product)
        ProductGalleryType.VIDEO -> ProductInjector.getMediaList(product)
        ProductGalleryType.THETA -> ProductInjector.getThetaList(product)
        // One empty entry gives the map gallery a single page, so init sets its index to 0.
        ProductGalleryType.MAP -> listOf("")
    }

    init {
        // Runs after listItems is built; -1 marks an empty gallery.
        fullscreenIndex = if (listItems.isEmpty()) -1 else 0
    }

    override suspend fun computeInitialState(): FullscreenState {
        return FullscreenState(
            index = fullscreenIndex,
            list = listItems,
            type = galleryType,
            latitude = product.getLat(),
            longitude = product.getLng(),
            isPublic = product.isPublic()
        )
    }

    override fun onInteraction(interaction: FullscreenInteraction) {
        scope.launch(uiDispatcher) {
            when (interaction) {
                is FullscreenInteraction.OnFullscreenPageChanged -> {
                    // With three items, page 3 or -1 is ignored and the index stays put.
                    if (interaction.page in listItems.indices) {
                        fullscreenIndex = interaction.page
                        updateState { state -> state.copy(index = fullscreenIndex) }
                    }
                }
            }
        }
    }
}
