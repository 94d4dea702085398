/*
 * A ViewModel wrapping a ProductDocumentController. It exposes the controller's state flow and
 * passes each interaction straight through. Factory builds it from a controller supplied up front.
 */
package com.cynelia.app.android.screen.main.products.detail.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.main.products.detail.document.ProductDocumentController
import com.cynelia.app.screen.main.products.detail.document.ProductDocumentInteraction
import com.cynelia.app.screen.main.products.detail.document.ProductDocumentState
import kotlinx.coroutines.flow.StateFlow

class ProductDocumentViewModel(
    private val controller: ProductDocumentController
): ViewModel() {

    /**
     * This is the controller's own flow. Each read returns that same flow, not a copy.
     */
    val state: StateFlow<ProductDocumentState>
        get() = controller.state

    fun onInteraction(interaction: ProductDocumentInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(private val controller: ProductDocumentController): ViewModelProvider.Factory {

        /**
         * modelClass is ignored, so requesting any other class fails with ClassCastException at
         * the caller.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return (ProductDocumentViewModel(controller)) as T
        }
    }
}
