/*
 * Wraps a RequestHistoricController as an Android ViewModel: interactions are forwarded to the
 * controller, and state and event expose the controller's flows directly, read again on each
 * access.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricController
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricEvent
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricInteraction
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestHistoricViewModel(

    private val controller: RequestHistoricController

) : ViewModel()
{

    // INTERACTION
    fun onInteraction(interaction: RequestHistoricInteraction) { controller.onInteraction(interaction) }

    // STATE
    val state: StateFlow<RequestHistoricState> get() = controller.state

    // EVENT
    val event: SharedFlow<RequestHistoricEvent> get() = controller.event


    /**
     * Boilerplate Code to set Params To use in Factory
     */
    class Factory constructor(private val controller : RequestHistoricController) : ViewModelProvider.Factory
    {

        // Ignores modelClass and always builds RequestHistoricViewModel with the captured
        // controller; because the cast is unchecked, asking for another class fails only when the
        // caller uses the result as that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T
        {
            @Suppress("UNCHECKED_CAST")
            return RequestHistoricViewModel(controller) as T
        }

    }
}
