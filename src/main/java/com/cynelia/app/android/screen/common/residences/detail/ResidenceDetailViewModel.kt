/*
 * Keeps a ResidenceDetailController for one residence id alive across configuration changes,
 * running its coroutines in viewModelScope so they end when the view model is cleared. State and
 * events are read straight from the controller, and interactions are forwarded unchanged. The
 * nested Factory exists to pass the id into the constructor.
 */
package com.cynelia.app.android.screen.common.residences.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.residence.detail.ResidenceDetailOpenType
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailEvent
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailInteraction
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ResidenceDetailViewModel(residenceId: Int) : ViewModel() {

	val controller = ResidenceDetailController(
		viewModelScope,
		residenceId = residenceId,
		openType = ResidenceDetailOpenType.DEFAULT,
	)

	val state: StateFlow<ResidenceDetailState> get() = controller.state
	val event: SharedFlow<ResidenceDetailEvent> get() = controller.event

	fun onInteraction(interaction: ResidenceDetailInteraction) {
		controller.onInteraction(interaction)
	}

	class Factory(private val residenceId: Int) : ViewModelProvider.Factory {
		/**
		 * Returns a ResidenceDetailViewModel for any requested modelClass; the unchecked cast
		 * holds only when T is that class.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T =
			ResidenceDetailViewModel(residenceId) as T
	}
}
