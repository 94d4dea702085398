/*
 * Picks the ViewModelProvider.Factory for view model creation: the store owner's default factory
 * if it offers one, otherwise the fragment's own default factory.
 */
package com.cynelia.app.android.screen.main.products.edition.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MediaEditionFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // If the owner does not implement HasDefaultViewModelProviderFactory, the safe cast gives
        // null and the fragment is used instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
