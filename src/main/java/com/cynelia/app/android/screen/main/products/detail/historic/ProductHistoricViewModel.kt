/*
 * Wraps a ProductHistoricController in an Android ViewModel. The state and event properties read
 * straight from the controller on each access, interactions are forwarded to it, and the nested
 * Factory builds this ViewModel around the one supplied controller, whatever class is requested.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricController
import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricInteraction

class ProductHistoricViewModel(
    private val controller: ProductHistoricController,
) : ViewModel() {
    val state
        get() = controller.state
    val event
        get() = controller.event

    fun onInteraction(interaction: ProductHistoricInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val controller: ProductHistoricController,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            @Suppress("UNCHECKED_CAST")
            return ProductHistoricViewModel(controller) as T
        }
    }
}
