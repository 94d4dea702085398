/*
 * Hosts a ProductServiceItemEditionController inside an Android ViewModel, so the controller's
 * work runs on viewModelScope. State and interactions pass straight through to the controller. The
 * nested factory supplies the ServiceModelData the constructor needs.
 */
package com.cynelia.app.android.ui.screen.dialog.product.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.models.form.data.ServiceModelData
import com.cynelia.app.screen.main.products.edition.service.edition.ProductServiceItemEditionController
import com.cynelia.app.screen.main.products.edition.service.edition.ProductServiceItemEditionInteraction
import com.cynelia.app.screen.main.products.edition.service.edition.ProductServiceItemEditionState
import kotlinx.coroutines.flow.StateFlow

class ServiceItemEditionViewModel(data: ServiceModelData): ViewModel() {
    /**
     * The controller is created once per view model and receives the initial service data.
     */
    private val controller = ProductServiceItemEditionController(viewModelScope, data)

    val state: StateFlow<ProductServiceItemEditionState> get() = controller.state
    /**
     * Built from the controller's form, so form edits reach the controller that owns this state.
     */
    val formViewModel = FormViewModel(controller.form)

    fun onInteraction(interaction: ProductServiceItemEditionInteraction) = controller.onInteraction(interaction)

    class Factory(private val data: ServiceModelData): ViewModelProvider.Factory {
        // Builds the view model from the data held by the factory; modelClass is not consulted.
        override fun <T: ViewModel> create(modelClass: Class<T>): T = ServiceItemEditionViewModel(data) as T
    }
}
