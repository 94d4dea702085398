/*
 * Thin Android holder that builds a ProductMapEditionController from the given MapModelData,
 * exposes its state flow unchanged and forwards every interaction to it. The screen therefore
 * talks only to this ViewModel.
 */
package com.cynelia.app.android.ui.screen.dialog.product.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.form.data.MapModelData
import com.cynelia.app.screen.main.products.edition.map.ProductMapEditionController
import com.cynelia.app.screen.main.products.edition.map.ProductMapEditionInteraction
import com.cynelia.app.screen.main.products.edition.map.ProductMapEditionState
import kotlinx.coroutines.flow.StateFlow

class MapEditionViewModel(data: MapModelData) : ViewModel() {

    /**
     * The controller runs in viewModelScope, so its work is cancelled when this ViewModel is
     * cleared.
     */
    private val controller = ProductMapEditionController(viewModelScope, data)

    /**
     * A getter that reads through to the controller on each access. This class keeps no state of
     * its own.
     */
    val state: StateFlow<ProductMapEditionState>
        get() = controller.state

    fun onInteraction(interaction: ProductMapEditionInteraction) = controller.onInteraction(interaction)
}
