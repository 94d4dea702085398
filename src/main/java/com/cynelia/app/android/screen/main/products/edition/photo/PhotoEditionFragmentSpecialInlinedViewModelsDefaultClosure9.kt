/*
 * Selects the factory that builds the view model. An owner implementing
 * HasDefaultViewModelProviderFactory supplies its own default; any other owner falls back to the
 * fragment's default.
 */
package com.cynelia.app.android.screen.main.products.edition.photo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Returns the owner's default factory, falling back to the fragment's one. */
class PhotoEditionFragmentSpecialInlinedViewModelsDefaultClosure9<T>(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<T>,
) : () -> ViewModelProvider.Factory where T : ViewModelStoreOwner {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // This branch covers owners that are only a plain ViewModelStoreOwner.
            fragment.defaultViewModelProviderFactory
        }
    }
}
