/*
 * Dispatches one application interaction to its handler. Lifecycle calls go to the controller,
 * update choices open the store or record a skip, dialog and opinion buttons run callbacks or
 * clear their entry in state, and URIs are passed to the controller for navigation. The branches
 * are checked in order and at most one runs, so an interaction matching none does nothing. State
 * changes go through controller.updateState, while reads take the current value of
 * controller.state.
 */
package com.cynelia.app.screen

import com.cynelia.app.Injector
import com.cynelia.app.useCases.forceUpdate.GetNbSkipUseCase
import com.cynelia.app.useCases.forceUpdate.SaveNbSkipUseCase
import com.cynelia.app.useCases.forceUpdate.SaveTimeSkipUseCase
import io.ktor.http.encodeURLQueryComponent
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOnInteractionClosure(
    private val interaction: ApplicationInteraction,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if(interaction == ApplicationInteraction.OnEnterApp) {
            controller.onEnterApp()
        } else if(interaction == ApplicationInteraction.OnLeaveApp) {
            controller.onLeaveApp()
        } else if(interaction == ApplicationInteraction.UpdateApp) {
            Injector.Platform.openManager.openStore()
        } else if(interaction == ApplicationInteraction.SkipUpdate) {
            // Reads the stored skip count and saves it one lower, so 3 becomes 2, then records the
            // time of this skip.
            val nbSkip = GetNbSkipUseCase().invoke()
            SaveNbSkipUseCase().invoke(nbSkip - 1)
            SaveTimeSkipUseCase().invoke()
        } else if(interaction == ApplicationInteraction.ForceUpdateDismiss) {
            controller.updateState { state -> state.copy(displayForceUpdate = null) }
        } else if(interaction == ApplicationInteraction.DialogGenericCancel) {
            // The cancel and OK branches only run the dialog's own callbacks and leave
            // displayGenericDialog set; only the dismiss branch here clears it.
            controller.state.value.displayGenericDialog?.interaction?.cancel()
        } else if(interaction == ApplicationInteraction.DialogGenericOk) {
            controller.state.value.displayGenericDialog?.interaction?.valid()
        } else if(interaction == ApplicationInteraction.DialogGenericDismiss) {
            controller.updateState { state -> state.copy(displayGenericDialog = null) }
        } else if(interaction is ApplicationInteraction.ActionGenericClick) {
            interaction.action.interaction?.onClick()
        } else if(interaction == ApplicationInteraction.OpinionDismiss) {
            controller.updateState { state -> state.copy(displayOpinion = null) }
        } else if(interaction == ApplicationInteraction.OpinionOk) {
            // The opinion prompt is cleared before the link is looked up, so it closes even when
            // no URL is set.
            controller.updateState { state -> state.copy(displayOpinion = null) }
            // Open the opinion page with the URL-encoded opinion link, if one is set
            controller.getUrlOpinion()?.let { url ->
                controller.sendEvent { ApplicationEvent.OpenOpinion(url.encodeURLQueryComponent()) }
            }
        } else if(interaction is ApplicationInteraction.OpenUri) {
            // openScreenUri takes no argument, so the notification string must be stored on the
            // controller before it is called.
            controller.notificationStr = interaction.notificationStr
            println("lifecycle uri Receive OpenUri notificationStr: ${controller.notificationStr} appInForeground: ${controller.appInForeground}")
            controller.openScreenUri()
        }
    }
}
