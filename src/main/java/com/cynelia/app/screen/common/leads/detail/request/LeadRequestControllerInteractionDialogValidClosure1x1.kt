/*
 * Runs as a coroutine body on the controller: it turns loading on, calls the lead-request update
 * use case with the lead id and a null second argument, then clears loading and shows any returned
 * message as an error toast.
 */
package com.cynelia.app.screen.common.leads.detail.request

import com.cynelia.app.models.common.toast.ToastGenericType
import kotlinx.coroutines.CoroutineScope

internal class LeadRequestControllerInteractionDialogValidClosure1x1(
    private val controller: LeadRequestController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) = with(controller) {

        // Loading goes on before the suspending call, so progress shows while it runs.
        updateState { state -> state.copy(loading = true) }
        // A non-null result is an error message to show
        val status = updateLeadRequestUseCase(
            lead.id,
            null
        )
        // Both branches clear loading, so it never stays on after the call returns.
        if (status == null) updateState { state -> state.copy(loading = false) }
        else {
            updateState { state -> state.copy(loading = false) }
            displayToastUseCase(status, ToastGenericType.ERROR)
        }
    }
}
