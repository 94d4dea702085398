/*
 * Listener for news edit outcomes: success refreshes the controller's items directly, and error
 * starts a coroutine that shows a localized error toast.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.screen.main.home.news.NewsController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.launch

/**
 * EditionListener that refreshes the items on success and shows an error toast on failure.
 */
class HomeControllerOnInteractionClosure11x2(private val controller: HomeController) : NewsController.EditionListener {
    /**
     * Called directly on the caller's thread, without launching a coroutine.
     */
    override fun success() {
        controller.refreshItems()
    }

    override fun error() {
        // error() is not a suspend function, so the toast work runs in a coroutine on the
        // controller's scope with uiDispatcher.
        controller.scope.launch(uiDispatcher) {
            // The label is looked up in the dictionary first and then shown with the ERROR toast
            // type.
            controller.displayToastUseCase(
                controller.getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred),
                ToastGenericType.ERROR
            )
        }
    }
}
