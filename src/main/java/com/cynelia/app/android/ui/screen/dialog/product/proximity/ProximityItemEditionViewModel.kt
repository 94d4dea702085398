/*
 * Hosts a proximity item edition controller inside an Android ViewModel, reading its state through
 * and forwarding interactions to it. The controller's form is exposed through its own
 * FormViewModel.
 */
package com.cynelia.app.android.ui.screen.dialog.product.proximity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.models.form.data.ProximityModelData
import com.cynelia.app.screen.main.products.edition.proximity.edition.ProductProximityItemEditionController
import com.cynelia.app.screen.main.products.edition.proximity.edition.ProductProximityItemEditionInteraction
import com.cynelia.app.screen.main.products.edition.proximity.edition.ProductProximityItemEditionState

import kotlinx.coroutines.flow.StateFlow

class ProximityItemEditionViewModel(data: ProximityModelData): ViewModel() {
    
    /**
     * Running in viewModelScope, the controller's coroutines are cancelled when this ViewModel is
     * cleared.
     */
    private val controller = ProductProximityItemEditionController(viewModelScope, data)
    
    /**
     * Property initializers run in declaration order, so this must stay below controller.
     */
    val formViewModel = FormViewModel(controller.form)

    val state: StateFlow<ProductProximityItemEditionState>
        get() = controller.state
    
    fun onInteraction(interaction: ProductProximityItemEditionInteraction) = controller.onInteraction(interaction)

    class Factory(private val data: ProximityModelData): ViewModelProvider.Factory {
        // create ignores modelClass and always builds this ViewModel from the stored data, hence
        // the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>): T = ProximityItemEditionViewModel(data) as T
    }
}
