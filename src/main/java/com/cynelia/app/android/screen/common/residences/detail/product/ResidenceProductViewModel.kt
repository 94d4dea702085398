/*
 * Adapts a shared controller to the Android ViewModel lifecycle: state and event are read from the
 * controller on every access, and interactions are passed to it unchanged.
 */
package com.cynelia.app.android.screen.common.residences.detail.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductController
import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductEvent
import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductInteraction
import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ResidenceProductViewModel(private val controller: ResidenceProductController): ViewModel() {

    val state: StateFlow<ResidenceProductState> get() = controller.state

    val event: SharedFlow<ResidenceProductEvent> get() = controller.event

    fun onInteraction(interaction: ResidenceProductInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(private val controller: ResidenceProductController): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Whatever modelClass is requested, this factory builds a ResidenceProductViewModel
            // around the same controller instance and casts it to T.
            @Suppress("UNCHECKED_CAST")
            return ResidenceProductViewModel(controller = controller) as T
        }
    }
}
