/*
 * Chooses the ViewModelProvider.Factory for a view model. It uses the lazily resolved owner's
 * default factory when the owner provides one, and the fragment's own default factory otherwise.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.reorder

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MediasReorderFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The safe cast gives null for an owner without a default factory, and the elvis then
        // falls back to the fragment.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
