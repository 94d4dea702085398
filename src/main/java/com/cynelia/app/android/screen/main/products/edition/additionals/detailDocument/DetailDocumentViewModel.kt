/*
 * Wraps a DetailDocumentController so that it runs in viewModelScope and lives as long as this
 * ViewModel. State and events are read straight from the controller, and every interaction is
 * forwarded to it unchanged. The nested Factory supplies productId and editable to the
 * constructor, which takes arguments.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals.detailDocument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentController
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentEvent
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentInteraction
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class DetailDocumentViewModel(
    productId: Int,
    editable: Boolean = false
) : ViewModel() {

    private val controller = DetailDocumentController(viewModelScope, productId, editable)

    /**
     * These are getters, so each read returns the controller's current flow and the ViewModel
     * keeps no copy of its own.
     */
    val state: StateFlow<DetailDocumentState> get() = controller.state

    val event: SharedFlow<DetailDocumentEvent> get() = controller.event

    fun onInteraction(interaction: DetailDocumentInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val productId: Int,
        private val editable: Boolean = false
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; each call builds a new DetailDocumentViewModel from the stored
         * productId and editable.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailDocumentViewModel(productId, editable) as T
        }
    }

}
