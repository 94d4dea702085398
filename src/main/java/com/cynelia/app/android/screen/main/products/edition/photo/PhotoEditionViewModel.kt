/*
 * View model that exposes a ProductPhotoEditionController's event flow and passes user
 * interactions straight to it, while BaseFormViewModel is built on the controller's form. The
 * nested Factory gives the same controller to every view model it creates.
 */
package com.cynelia.app.android.screen.main.products.edition.photo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.android.ui.screen.form.BaseFormViewModel
import com.cynelia.app.screen.main.products.edition.photo.ProductPhotoEditionController
import com.cynelia.app.screen.main.products.edition.photo.ProductPhotoEditionEvent
import com.cynelia.app.screen.main.products.edition.photo.ProductPhotoEditionInteraction

import kotlinx.coroutines.flow.SharedFlow

class PhotoEditionViewModel(
    private val controller: ProductPhotoEditionController,
) : BaseFormViewModel(controller.form) {

    val event: SharedFlow<ProductPhotoEditionEvent>
        get() = controller.event

    fun onInteraction(interaction: ProductPhotoEditionInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val controller: ProductPhotoEditionController,
    ) : ViewModelProvider.Factory {
        /**
         * Whatever modelClass is requested, a PhotoEditionViewModel is returned, hence the
         * unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PhotoEditionViewModel(controller) as T
        }
    }
}
