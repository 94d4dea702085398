/*
 * Adapts a FullscreenController to the Android lifecycle. The controller is built from the product
 * id and gallery type and runs in viewModelScope, so its coroutines are cancelled when the view
 * model is cleared. The view model exposes the controller's state flow and passes each interaction
 * to it unchanged.
 */
package com.cynelia.app.android.screen.main.products.detail.general.fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.product.detail.ProductGalleryType
import com.cynelia.app.screen.main.products.detail.general.fullscreen.FullscreenController
import com.cynelia.app.screen.main.products.detail.general.fullscreen.FullscreenInteraction
import com.cynelia.app.screen.main.products.detail.general.fullscreen.FullscreenState

import kotlinx.coroutines.flow.StateFlow

class FullscreenViewModel(productId: Int, type: ProductGalleryType): ViewModel() {

    /**
     * Needed because the constructor takes arguments that a no-argument factory cannot supply.
     */
    class Factory(
        private val productId: Int,
        private val type: ProductGalleryType
    ): ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so whatever class is requested, a FullscreenViewModel is
         * returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FullscreenViewModel(productId, type) as T
    }

    //region Dependencies
    private val controller = FullscreenController(viewModelScope, productId, type)
    //endregion

    //region Properties
    val state: StateFlow<FullscreenState>
        get() = controller.state
    //endregion

    //region Public Behaviors
    fun onInteraction(interaction: FullscreenInteraction) {
        controller.onInteraction(interaction)
    }
    //endregion
}
