/*
 * Holds a MediaReorderController for one product, built with viewModelScope, which is cancelled
 * when this view model is cleared. state and event expose the controller's flows directly, and
 * onInteraction forwards each user action to it unchanged.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.reorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderController
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderEvent
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderInteraction
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MediasReorderViewModel(productId: Int) : ViewModel() {
    private val controller = MediaReorderController(viewModelScope, productId)

    val state: StateFlow<MediaReorderState> get() = controller.state
    val event: SharedFlow<MediaReorderEvent> get() = controller.event

    fun onInteraction(interaction: MediaReorderInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * A factory is needed because the view model takes a productId argument. create ignores
     * modelClass and always builds MediasReorderViewModel, so any mismatch only surfaces where the
     * caller uses the result.
     */
    class Factory(private val productId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MediasReorderViewModel(productId) as T
    }
}
