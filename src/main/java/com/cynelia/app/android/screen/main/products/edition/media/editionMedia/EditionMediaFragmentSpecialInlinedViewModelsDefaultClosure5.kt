/*
 * Picks the ViewModelProvider.Factory for a view model lookup: the lazily resolved owner's default
 * factory when the owner provides one, else the given fragment's own default factory.
 */
package com.cynelia.app.android.screen.main.products.edition.media.editionMedia

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class EditionMediaFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?.let { factory ->
                return factory
            }

        // Reached only when the owner does not implement HasDefaultViewModelProviderFactory.
        return fragment.defaultViewModelProviderFactory
    }
}
