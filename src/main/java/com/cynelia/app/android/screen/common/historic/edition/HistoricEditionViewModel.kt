/*
 * Hosts a HistoricEditionController inside an Android ViewModel so it survives configuration
 * changes and runs coroutines in viewModelScope; the UI reads the forwarded state and event flows
 * and pushes actions through onInteraction.
 */
package com.cynelia.app.android.screen.common.historic.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.screen.common.historic.edition.HistoricEditionController
import com.cynelia.app.screen.common.historic.edition.HistoricEditionEvent
import com.cynelia.app.screen.common.historic.edition.HistoricEditionInteraction
import com.cynelia.app.screen.common.historic.edition.HistoricEditionState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class HistoricEditionViewModel(
    historicId: Int = -1,
    openData: String
) : ViewModel() {
    /**
     * viewModelScope is cancelled when the ViewModel is cleared, which stops the controller's
     * coroutines.
     */
    private val controller = HistoricEditionController(
        viewModelScope,
        historicId,
        openData
    )

    val state: StateFlow<HistoricEditionState>
        get() = controller.state
    val event: SharedFlow<HistoricEditionEvent>
        get() = controller.event

    fun onInteraction(interaction: HistoricEditionInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val historicId: Int,
        private val openData: String
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this ViewModel, so the cast holds only when
         * HistoricEditionViewModel is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HistoricEditionViewModel(historicId, openData) as T
        }
    }
}
