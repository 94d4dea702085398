/*
 * Adapts ProductTransferController to the AndroidX ViewModel lifecycle. State is read straight
 * from the controller, and interactions are passed on unchanged. Factory builds the model around a
 * controller supplied from outside.
 */
package com.cynelia.app.android.screen.main.products.detail.transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.products.detail.transfer.ProductTransferController
import com.cynelia.app.screen.main.products.detail.transfer.ProductTransferInteraction
import com.cynelia.app.screen.main.products.detail.transfer.ProductTransferState
import kotlinx.coroutines.flow.StateFlow

class ProductTransferViewModel(
    private val controller: ProductTransferController,
): ViewModel() {

    /**
     * This getter has no backing field, so every read returns the controller's current StateFlow.
     */
    val state: StateFlow<ProductTransferState> get() = controller.state

    fun onInteraction(interaction: ProductTransferInteraction) {
        controller.onInteraction(interaction)
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val controller: ProductTransferController) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory returns a ProductTransferViewModel for
            // whatever class is requested.
            return ProductTransferViewModel(controller) as T
        }
    }
}
