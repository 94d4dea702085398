/*
 * Puts ProductContractController behind an Android ViewModel and exposes the controller's state
 * flow; the nested Factory builds it with a supplied controller.
 */
package com.cynelia.app.android.screen.main.products.detail.contract

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.products.detail.contract.ProductContractController
import com.cynelia.app.screen.main.products.detail.contract.ProductContractState
import kotlinx.coroutines.flow.StateFlow

class ProductContractViewModel(private val controller: ProductContractController) : ViewModel() {

    class Factory(private val controller: ProductContractController) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a ProductContractViewModel whatever modelClass is requested.
            return ProductContractViewModel(controller) as T
        }
    }

    /**
     * The getter reads controller.state on each access rather than holding its own flow.
     */
    val state: StateFlow<ProductContractState>
        get() = controller.state

}
