package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handle the response of the crossing request email send :
 * - when success : post the crossings, then show the error or notify the update,
 *   and go back when there is nothing left to accept
 * - finally update current state : remove the loading flag
 */
internal class RequestsCrossingControllerClosure1x2(
    private val controller: RequestsCrossingController,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        RequestInjector.crossingsSentSuccess.collect { successSent ->
            if (successSent) {
                println("DEBCROSS crossing notified email success")
                // The update result is checked for an error string before the update is announced,
                // so a failed post never emits the updated signal.
                controller.updatePostCrossings().let {
                    if (it.error.isNotNullOrEmpty()) {
                        it.error?.let { it1 -> controller.displayToastUseCase(it1, ToastGenericType.ERROR) }
                    } else {
                        RequestInjector.crossingsUpdatedSuccess.emit(true)
                    }
                    // Going back is launched in the outer scope so this collector keeps running;
                    // it happens after an error toast too.
                    if (controller.acceptListIds.isEmpty()) scope.launch(uiDispatcher) {
                        controller.sendBack()
                    }
                }
            }
            // Runs after every emission, success or not, so the loading flag is always cleared on
            // the UI dispatcher.
            withContext(uiDispatcher) {
                controller.updateState {
                    it.copy(
                        loading = false
                    )
                }
            }
        }
    }
}
