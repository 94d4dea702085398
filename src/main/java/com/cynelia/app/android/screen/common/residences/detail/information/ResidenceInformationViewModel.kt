/*
 * Wraps a ResidenceInformationController in an Android ViewModel. Each read of state and event
 * goes straight to the controller, and interactions are passed to it unchanged, so the screen
 * logic lives in the controller.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationController
import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationEvent
import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationInteraction
import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ResidenceInformationViewModel(private val controller: ResidenceInformationController) : ViewModel() {

    val state: StateFlow<ResidenceInformationState> get() = controller.state

    val event: SharedFlow<ResidenceInformationEvent> get() = controller.event

    fun onInteraction(interaction: ResidenceInformationInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val controller: ResidenceInformationController,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked: every request returns a new view model over the same
         * controller, so callers must request ResidenceInformationViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ResidenceInformationViewModel(controller) as T
    }
}
