/*
 * Reacts to a news edition's outcome: success makes the controller refresh the home items, and
 * error shows an error toast whose text comes from the dictionary.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.screen.main.home.news.NewsController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.launch

class HomeControllerOnInteractionClosure12x2 internal constructor(
    private val controller: HomeController,
) : NewsController.EditionListener {
    override fun success() {
        controller.refreshItems()
    }

    override fun error() {
        // The toast call runs in the controller's scope on uiDispatcher.
        controller.scope.launch(uiDispatcher) {
            controller.displayToastUseCase(
                controller.getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred),
                ToastGenericType.ERROR,
            )
        }
    }
}
