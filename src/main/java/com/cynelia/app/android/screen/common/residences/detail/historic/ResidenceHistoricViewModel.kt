/*
 * Wraps a controller in an Android ViewModel, so the controller is kept across configuration
 * changes. The ViewModel passes on the controller's state and event flows and sends UI
 * interactions back to it. The Factory passes one controller into each ViewModel it creates.
 */
package com.cynelia.app.android.screen.common.residences.detail.historic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricController
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricEvent
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricInteraction
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ResidenceHistoricViewModel(
    private val controller: ResidenceHistoricController,
) : ViewModel() {

    /**
     * The getter reads controller.state on each access, so the ViewModel holds no state of its
     * own.
     */
    val state: StateFlow<ResidenceHistoricState>
        get() = controller.state

    val event: SharedFlow<ResidenceHistoricEvent>
        get() = controller.event

    fun onInteraction(interaction: ResidenceHistoricInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val controller: ResidenceHistoricController,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds
         * ResidenceHistoricViewModel, so this factory suits only that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ResidenceHistoricViewModel(controller) as T
    }
}
