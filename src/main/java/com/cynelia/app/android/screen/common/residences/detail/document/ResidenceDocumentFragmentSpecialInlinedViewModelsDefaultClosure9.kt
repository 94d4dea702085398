/*
 * Builds the view model factory on demand from a lazily resolved store owner: invoking it forces
 * the Lazy owner, then uses that owner's default factory when it has one, and otherwise the
 * fragment's default factory.
 */
package com.cynelia.app.android.screen.common.residences.detail.document

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ResidenceDocumentFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Prefer the owner's default factory, fall back to the fragment's one
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let {
            return it
        }
        return thisViewModels.defaultViewModelProviderFactory
    }
}
