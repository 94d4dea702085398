/*
 * Wraps a ProductAllController bound to viewModelScope, so the controller's coroutines are
 * cancelled when the ViewModel is cleared. State, events and interactions pass straight through to
 * the controller.
 */
package com.cynelia.app.android.screen.main.home.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.home.product.ProductAllController
import com.cynelia.app.screen.main.home.product.ProductAllEvent
import com.cynelia.app.screen.main.home.product.ProductAllInteraction
import com.cynelia.app.screen.main.home.product.ProductAllState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ProductAllViewModel : ViewModel() {

    private val controller = ProductAllController(
        scope = viewModelScope
    )

    val state: StateFlow<ProductAllState>
        get() = controller.state

    val event: SharedFlow<ProductAllEvent>
        get() = controller.event

    fun onInteraction(interaction: ProductAllInteraction) {
        controller.onInteraction(interaction)
    }
}
