/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup. It uses the owner's default
 * factory when the owner exposes one, and otherwise the fragment's own default factory.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.editionPhoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MediasEditionPhotoFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on every call here, unlike the extras closure, where an explicit
        // producer skips it.
        val owner = ownerDelegate.value

        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
