/*
 * Keeps a ProductsController alive for the lifetime of an Android ViewModel, so list state
 * survives configuration changes. It exposes the controller's state and event flows unchanged,
 * passes interactions straight through, and forwards teardown after the base onCleared.
 */
package com.cynelia.app.android.screen.main.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.screen.main.products.ProductsController
import com.cynelia.app.screen.main.products.ProductsEvent
import com.cynelia.app.screen.main.products.ProductsInteraction
import com.cynelia.app.screen.main.products.ProductsState
import com.cynelia.app.screen.main.products.filter.ProductFilterController
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ProductsViewModel(private val openType: ProductOpenType = ProductOpenType.DEFAULT): ViewModel() {
    /**
     * The controller runs in viewModelScope, so its coroutines are cancelled when the ViewModel is
     * cleared.
     */
    private val controller = ProductsController(viewModelScope, openType)

    val state: StateFlow<ProductsState> get() = controller.state
    val event: SharedFlow<ProductsEvent?> get() = controller.event

    /**
     * Each call builds a new filter controller on the same scope and openType.
     */
    fun createFilterController(): ProductFilterController = ProductFilterController(viewModelScope, openType)

    fun onInteraction(interaction: ProductsInteraction) = controller.onInteraction(interaction)

    override fun onCleared() {
        super.onCleared()
        controller.onCleared()
    }

    /**
     * Passes openType through; it ignores modelClass and casts, so it only ever produces
     * ProductsViewModel.
     */
    class Factory(private val openType: ProductOpenType = ProductOpenType.DEFAULT): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductsViewModel(openType) as T
    }
}
