/*
 * Wraps OnboardingController in an Android ViewModel; state, events and interactions pass straight
 * through to it.
 */
package com.cynelia.app.android.screen.authentification.onBoarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.authentification.onBoarding.OnboardingController
import com.cynelia.app.screen.authentification.onBoarding.OnboardingEvent
import com.cynelia.app.screen.authentification.onBoarding.OnboardingInteraction
import com.cynelia.app.screen.authentification.onBoarding.OnboardingState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class OnboardingViewModel : ViewModel() {

    /**
     * Bound to viewModelScope, so the controller's work stops when the view model is cleared.
     */
    private val controller = OnboardingController(viewModelScope)

    val state: StateFlow<OnboardingState> get() = controller.state
    val event: SharedFlow<OnboardingEvent> get() = controller.event

    fun onInteraction(interaction: OnboardingInteraction) = controller.onInteraction(interaction)
}
