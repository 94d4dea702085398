/*
 * Supplies the ViewModelStore of a lazily resolved owner, and looks the owner up only when invoke
 * runs, not at construction.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.editionPhoto

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MediasEditionPhotoFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
