/*
 * Hosts a HomeController bound to viewModelScope, so its coroutines end when the ViewModel is
 * cleared, and passes its state flow, event flow and interaction entry point through unchanged.
 */
package com.cynelia.app.android.screen.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.home.HomeController
import com.cynelia.app.screen.main.home.HomeEvent
import com.cynelia.app.screen.main.home.HomeInteraction
import com.cynelia.app.screen.main.home.HomeState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class HomeViewModel : ViewModel() {
  private val controller = HomeController(viewModelScope)

  fun getState(): StateFlow<HomeState> = controller.state
  fun getEvent(): SharedFlow<HomeEvent> = controller.event
  fun onInteraction(interaction: HomeInteraction) = controller.onInteraction(interaction)
}
