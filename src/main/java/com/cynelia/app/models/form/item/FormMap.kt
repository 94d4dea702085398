/*
 * Shows a map for an entry's stored coordinates and sends picked coordinates back. On click, a new
 * MapModelData is built from the latitude and longitude. Two collectors are then launched on the
 * controller's scope on the UI dispatcher: one clears mapData from form state on dismissal, one
 * forwards selections to the listener. Only after that is the map data put into form state.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.CartographyData
import com.cynelia.app.models.form.data.MapModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormMap(override val id: Int, val data: CartographyData, internal val listener: FormMapListener) : FormItem() {

    companion object {
        /**
         * Registers the item with the helper under its next id and casts the returned flow to this
         * item's type.
         */
        fun create(helper: IFormHelper, data: CartographyData, listener: FormMapListener): StateFlow<FormMap> {
            return helper.addFlowItem(FormMap(helper.nextItemId(), data, listener)) as StateFlow<FormMap>
        }
    }

    fun click(flow:MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>) {
        val scope = controller.scope()
        val mapData = MapModelData(latitude = data.latitude, longitude = data.longitude)
        // Hide the map once it is dismissed
        scope.launch(uiDispatcher) {
            mapData.dismissFlow.collect {
                controller.update { current -> current.copy(mapData = null) }
            }
        }
        scope.launch(uiDispatcher) {
            // Each selection is a pair: first is passed as latitude, second as longitude.
            mapData.selectedFlow.collect { selected ->
                listener.onMapChanged(selected.first, selected.second)
            }
        }
        scope.launch(uiDispatcher) {
            controller.update { form -> form.copy(mapData = mapData) }
        }
    }

}
