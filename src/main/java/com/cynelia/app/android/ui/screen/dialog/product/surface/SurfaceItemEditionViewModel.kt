/*
 * Holds one edition controller per view model, built from the given surface data and running in
 * viewModelScope, so its work ends when the view model is cleared. State and interactions pass
 * straight through to the controller, and the form part is wrapped in a FormViewModel built from
 * the controller's form.
 */
package com.cynelia.app.android.ui.screen.dialog.product.surface

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.models.form.data.SurfaceModelData
import com.cynelia.app.screen.main.products.edition.surface.edition.ProductSurfaceItemEditionController
import com.cynelia.app.screen.main.products.edition.surface.edition.ProductSurfaceItemEditionInteraction
import com.cynelia.app.screen.main.products.edition.surface.edition.ProductSurfaceItemEditionState

import kotlinx.coroutines.flow.StateFlow

class SurfaceItemEditionViewModel(
    data: SurfaceModelData,
): ViewModel() {

    private val controller = ProductSurfaceItemEditionController(scope = viewModelScope, surfaceData = data)
    val state: StateFlow<ProductSurfaceItemEditionState> get() = controller.state

    val formViewModel: FormViewModel = FormViewModel(controller.form)
    fun onInteraction(interaction: ProductSurfaceItemEditionInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val data: SurfaceModelData,
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: this factory returns a SurfaceItemEditionViewModel whatever
            // modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            return SurfaceItemEditionViewModel(data = data) as T
        }
    }
}
