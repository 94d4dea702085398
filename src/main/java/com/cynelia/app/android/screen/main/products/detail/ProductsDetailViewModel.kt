/*
 * Runs a ProductDetailController in viewModelScope, so its coroutines end when the ViewModel is
 * cleared. Factory passes the product id into the constructor, state and event expose the
 * controller's flows, and onInteraction forwards UI input.
 */
package com.cynelia.app.android.screen.main.products.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.screen.main.products.detail.ProductDetailEvent
import com.cynelia.app.screen.main.products.detail.ProductDetailInteraction
import com.cynelia.app.screen.main.products.detail.ProductDetailState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ProductsDetailViewModel(productId: Int) : ViewModel() {
    class Factory(private val productId: Int) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds a
         * ProductsDetailViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = 
            ProductsDetailViewModel(productId) as T
    }

    val controller =
        ProductDetailController(
            viewModelScope,
            productId,
        )

    /**
     * These getters read the controller's flows on each access instead of holding their own
     * copies.
     */
    val state: StateFlow<ProductDetailState> get() = controller.state
    val event: SharedFlow<ProductDetailEvent> get() = controller.event

    fun onInteraction(interaction: ProductDetailInteraction) {
        controller.onInteraction(interaction)
    }
}
