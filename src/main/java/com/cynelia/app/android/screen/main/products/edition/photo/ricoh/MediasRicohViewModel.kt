/*
 * Wraps a MediaRicohController built with viewModelScope and the product id. It exposes the
 * controller's state and event flows and passes each interaction to it unchanged. Factory holds
 * the product id, because the view model needs it as a constructor argument.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.ricoh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohController
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohEvent
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohInteraction
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MediasRicohViewModel(
    productId: Int,
) : ViewModel() {

    /**
     * Passing viewModelScope ties the controller's scope to this view model, which cancels that
     * scope when the view model is cleared.
     */
    private val controller = MediaRicohController(
        viewModelScope,
        productId,
    )

    /**
     * Each access reads the flow from the one controller, so every collector observes the same
     * source.
     */
    val state: StateFlow<MediaRicohState>
        get() = controller.state

    val event: SharedFlow<MediaRicohEvent>
        get() = controller.event

    fun onInteraction(interaction: MediaRicohInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(private val productId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MediasRicohViewModel(productId) as T
    }
}
