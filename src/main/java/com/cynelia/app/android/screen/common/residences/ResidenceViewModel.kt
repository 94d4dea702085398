/*
 * Wraps a ResidenceController in a ViewModel, so the controller runs in viewModelScope and
 * outlives configuration changes. State and events come straight from the controller, and
 * interactions pass through to it unchanged.
 */
package com.cynelia.app.android.screen.common.residences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.screen.common.residences.ResidenceController
import com.cynelia.app.screen.common.residences.ResidenceEvent
import com.cynelia.app.screen.common.residences.ResidenceInteraction
import com.cynelia.app.screen.common.residences.ResidenceState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ResidenceViewModel(openType: ResidenceOpenType = ResidenceOpenType.DEFAULT) : ViewModel() {
    private val controller = ResidenceController(viewModelScope, openType)
    val state: StateFlow<ResidenceState>
        get() = controller.state
    val event: SharedFlow<ResidenceEvent>
        get() = controller.event

    fun onInteraction(interaction: ResidenceInteraction) =
        controller.onInteraction(interaction)


    /**
     * Ignores modelClass and always builds ResidenceViewModel with the given open type, so a
     * request for any other class fails at the caller's cast.
     */
    class Factory(private val openType: ResidenceOpenType) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ResidenceViewModel(openType) as T
    }
}
