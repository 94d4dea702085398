/*
 * Thin ViewModel that hands the controller's state StateFlow and event SharedFlow to the screen
 * and passes user interactions straight to the controller. The view model holds no state of its
 * own; the controller, supplied through Factory, owns all logic.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionController
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionEvent
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionInteraction
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AdditionalsEditionViewModel(
    private val controller: ProductAdditionalsEditionController,
) : ViewModel() {

    fun getState(): StateFlow<ProductAdditionalsEditionState> = controller.state

    fun getEvent(): SharedFlow<ProductAdditionalsEditionEvent> = controller.event

    fun onInteraction(interaction: ProductAdditionalsEditionInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Builds an AdditionalsEditionViewModel around the given controller whatever modelClass is
     * requested, returning it through an unchecked cast to T.
     */
    class Factory(
        private val controller: ProductAdditionalsEditionController,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AdditionalsEditionViewModel(
                controller = controller,
            ) as T
        }
    }
}
