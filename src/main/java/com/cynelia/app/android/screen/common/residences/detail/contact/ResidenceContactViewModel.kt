/*
 * Adapts ResidenceContactController to an Android ViewModel: state is the controller's StateFlow
 * read on each access, and interactions pass to the controller unchanged.
 */
package com.cynelia.app.android.screen.common.residences.detail.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.residences.detail.contact.ResidenceContactController
import com.cynelia.app.screen.common.residences.detail.contact.ResidenceContactInteraction
import com.cynelia.app.screen.common.residences.detail.contact.ResidenceContactState
import kotlinx.coroutines.flow.StateFlow

class ResidenceContactViewModel(private val controller: ResidenceContactController
) : ViewModel() {

    val state: StateFlow<ResidenceContactState>
        get() = controller.state

    fun onInteraction(interaction: ResidenceContactInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(private val controller: ResidenceContactController
    ) :
        ViewModelProvider.Factory {
        /**
         * Returns a ResidenceContactViewModel for any requested class through an unchecked cast,
         * always around the controller given to this factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ResidenceContactViewModel(controller) as T

    }

}
