/*
 * Holds a ProductEditionController across configuration changes, exposes its state and event
 * flows, and passes interactions straight through to it. Factory is how the product id reaches the
 * constructor, because this view model takes an argument and so cannot be built by a default
 * factory.
 */
package com.cynelia.app.android.screen.main.products.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.screen.main.products.edition.ProductEditionEvent
import com.cynelia.app.screen.main.products.edition.ProductEditionInteraction
import com.cynelia.app.screen.main.products.edition.ProductEditionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ProductEditionViewModel(productId: Int) : ViewModel() {

    /**
     * Passing viewModelScope ties any coroutine the controller starts in that scope to this view
     * model, which cancels it when the view model is cleared.
     */
    val controller = ProductEditionController(productId = productId, scope = viewModelScope)

    val state: StateFlow<ProductEditionState>
        get() = controller.state

    val event: SharedFlow<ProductEditionEvent>
        get() = controller.event

    fun onInteraction(interaction: ProductEditionInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val productId: Int
    ) : ViewModelProvider.Factory {
        /**
         * Builds a ProductEditionViewModel with the stored id regardless of modelClass, then casts
         * it to the requested type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ProductEditionViewModel(productId = productId) as T
        }
    }
}
