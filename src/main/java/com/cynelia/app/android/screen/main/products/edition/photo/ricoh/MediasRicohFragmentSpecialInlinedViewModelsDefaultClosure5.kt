/*
 * Picks the view model factory at call time from the lazily resolved owner. An owner without a
 * default factory falls back to the fragment's own default factory.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.ricoh

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model factory: the owner's default one, else the fragment's.
class MediasRicohFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here creates the owner if the lazy has not run yet.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
