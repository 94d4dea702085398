/*
 * Wraps a RequestInformationController as an Android ViewModel: it exposes the controller's state
 * and event flows and passes interactions straight through, holding no state of its own. Its
 * Factory builds it from a supplied controller.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationController
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationEvent
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationInteraction
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestInformationViewModel(
	private val controller: RequestInformationController
) : ViewModel() {

	/**
	 * The getters read the controller's flows on each access instead of storing them in this
	 * class.
	 */
	val state: StateFlow<RequestInformationState> get() = controller.state
	val event: SharedFlow<RequestInformationEvent> get() = controller.event

	fun onInteraction(interaction: RequestInformationInteraction) = controller.onInteraction(interaction)

	class Factory(
		private val controller: RequestInformationController
	) : ViewModelProvider.Factory {

		// The cast is unchecked, so a RequestInformationViewModel is returned for whatever
		// modelClass is requested.
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestInformationViewModel(controller) as T
	}
}
