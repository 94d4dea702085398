/*
 * Wraps a CartController in an Android ViewModel and hands it viewModelScope, which is cancelled
 * when the ViewModel is cleared. State, events and interactions are passed straight through to
 * that controller.
 */
package com.cynelia.app.android.screen.main.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.cart.CartController
import com.cynelia.app.screen.main.cart.CartEvent
import com.cynelia.app.screen.main.cart.CartInteraction
import com.cynelia.app.screen.main.cart.CartState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class CartViewModel: ViewModel() {

    private val controller = CartController(viewModelScope)

    val state: StateFlow<CartState> get() = controller.state
    val event: SharedFlow<CartEvent> get() = controller.event

    fun onInteraction(interaction: CartInteraction) = controller.onInteraction(interaction)
}
