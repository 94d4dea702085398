/*
 * Exposes a ResidenceDocumentController through the ViewModel API: state and onInteraction forward
 * straight to it, and the nested Factory creates the view model from a given controller.
 */
package com.cynelia.app.android.screen.common.residences.detail.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.residences.detail.document.ResidenceDocumentController
import com.cynelia.app.screen.common.residences.detail.document.ResidenceDocumentInteraction
import com.cynelia.app.screen.common.residences.detail.document.ResidenceDocumentState
import kotlinx.coroutines.flow.StateFlow

class ResidenceDocumentViewModel(
    private val controller: ResidenceDocumentController
) : ViewModel() {
    val state: StateFlow<ResidenceDocumentState>
        get() = controller.state

    fun onInteraction(interaction: ResidenceDocumentInteraction) = controller.onInteraction(interaction)

    class Factory(private val controller: ResidenceDocumentController) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model, so the unchecked cast only
            // holds when the factory is asked for ResidenceDocumentViewModel.
            return ResidenceDocumentViewModel(controller) as T
        }
    }
}
