/*
 * Exposes a ProductExtranetController's state to the Android ViewModel lifecycle; the getter reads
 * controller.state on every access instead of storing it.
 */
package com.cynelia.app.android.screen.main.products.detail.extranet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.products.detail.extranet.ProductExtranetController
import com.cynelia.app.screen.main.products.detail.extranet.ProductExtranetState
import kotlinx.coroutines.flow.StateFlow

class ProductExtranetViewModel(private val controller: ProductExtranetController) : ViewModel() {

    val state: StateFlow<ProductExtranetState>
        get() = controller.state

    class Factory(private val controller: ProductExtranetController) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a ProductExtranetViewModel whatever modelClass asks for, so the cast holds
            // only when that type is requested.
            return ProductExtranetViewModel(controller) as T
        }
    }
}
