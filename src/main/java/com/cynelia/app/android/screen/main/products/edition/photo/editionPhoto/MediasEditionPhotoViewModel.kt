/*
 * Wraps a MediaEditionPhotoController in an Android ViewModel so it survives configuration
 * changes; it exposes the controller's state and event flows and forwards UI interactions, while
 * the nested Factory passes in productId and rank.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.editionPhoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoController
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoEvent
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoInteraction
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MediasEditionPhotoViewModel(
    productId: Int,
    rank: Int,
) : ViewModel()
{
    /**
     * Built once per ViewModel with viewModelScope, so the controller's coroutines are cancelled
     * when the ViewModel is cleared.
     */
    private val controller = MediaEditionPhotoController(viewModelScope, productId, rank)

    /**
     * Delegating getters return the controller's own flows rather than wrapping them.
     */
    val state: StateFlow<MediaEditionPhotoState>
        get() = controller.state
    val event: SharedFlow<MediaEditionPhotoEvent>
        get() = controller.event

    fun onInteraction(interaction: MediaEditionPhotoInteraction)
    {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val productId: Int,
        private val rank: Int
    ) : ViewModelProvider.Factory
    {
        // modelClass is not consulted; every call builds a MediasEditionPhotoViewModel from the
        // stored productId and rank.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T
        {
            return MediasEditionPhotoViewModel(
                productId = productId,
                rank = rank,
            ) as T
        }
    }
}
