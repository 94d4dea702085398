/*
 * Holds a ResidenceAssociateController inside a ViewModel so its state, events and interaction
 * handling live on through configuration changes. The getters read the controller's flows on each
 * access instead of storing them.
 */
package com.cynelia.app.android.screen.common.residences.detail.associate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateController
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateEvent
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateInteraction
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ResidenceAssociateViewModel(
  private val controller: ResidenceAssociateController
) : ViewModel() {

  val state: StateFlow<ResidenceAssociateState> get() = controller.state
  val event: SharedFlow<ResidenceAssociateEvent> get() = controller.event

  fun onInteraction(interaction: ResidenceAssociateInteraction) =
    controller.onInteraction(interaction)

  /**
   * Ignores modelClass and always builds a ResidenceAssociateViewModel around the same controller,
   * so it only suits requests for this type.
   */
  class Factory(private val controller: ResidenceAssociateController) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
      ResidenceAssociateViewModel(controller) as T
  }
}
