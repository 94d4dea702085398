/*
 * Hosts a ProductMapController inside a ViewModel, so the controller's coroutines run in
 * viewModelScope and are cancelled when the ViewModel is cleared. state and event are read
 * straight from the controller, and interactions are passed to it unchanged.
 */
package com.cynelia.app.android.screen.main.products.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.screen.main.products.map.ProductMapController
import com.cynelia.app.screen.main.products.map.ProductMapEvent
import com.cynelia.app.screen.main.products.map.ProductMapInteraction
import com.cynelia.app.screen.main.products.map.ProductMapState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ProductMapViewModel(type: ProductOpenType) : ViewModel() {
    
    private val controller = ProductMapController(viewModelScope, type)
    
    val state: StateFlow<ProductMapState> get() = controller.state
    val event: SharedFlow<ProductMapEvent> get() = controller.event
    
    fun onInteraction(interaction: ProductMapInteraction) = controller.onInteraction(interaction)

    /**
     * Carries the type into the constructor, which a default factory cannot do. create ignores
     * modelClass and always returns a ProductMapViewModel cast to T.
     */
    class Factory(private val type: ProductOpenType) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductMapViewModel(type) as T
    }
}
