/*
 * Binds a form view model to a ProductMediaEditionController by passing controller.form to the
 * base class and exposing the controller's events. The nested Factory lets ViewModelProvider build
 * it with the controller given up front.
 */
package com.cynelia.app.android.screen.main.products.edition.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.android.ui.screen.form.BaseFormViewModel
import com.cynelia.app.screen.main.products.edition.media.ProductMediaEditionController
import com.cynelia.app.screen.main.products.edition.media.ProductMediaEditionEvent
import kotlinx.coroutines.flow.SharedFlow

class MediaEditionViewModel(
    private val controller: ProductMediaEditionController
) : BaseFormViewModel(controller.form) {
    class Factory(
        private val controller: ProductMediaEditionController
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the cast holds only for this class or a supertype.
            return MediaEditionViewModel(controller) as T
        }
    }

    /**
     * Delegating through the property reference reads controller.event on every access.
     */
    val event: SharedFlow<ProductMediaEditionEvent> by controller::event
}
