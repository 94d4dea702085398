/*
 * Keeps an EditionMediaController for one product and one media item, exposes its state and event
 * flows, and forwards interactions to it. The controller runs in viewModelScope, so its coroutines
 * are cancelled when the view model is cleared.
 */
package com.cynelia.app.android.screen.main.products.edition.media.editionMedia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaController
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaEvent
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaInteraction
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class EditionMediaViewModel(productId: Int, mediaId: String): ViewModel() {

    private val controller = EditionMediaController(viewModelScope, productId, mediaId)

    val state: StateFlow<EditionMediaState> get() = controller.state

    val event: SharedFlow<EditionMediaEvent> get() = controller.event

    fun onInteraction(interaction: EditionMediaInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Passes the product and media ids into the view model, since the default constructor-less
     * creation cannot supply them.
     */
    class Factory(private val productId: Int, private val mediaId: String): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; the view model is cast to whichever T the caller
            // requested.
            return EditionMediaViewModel(productId, mediaId) as T
        }
    }
}
