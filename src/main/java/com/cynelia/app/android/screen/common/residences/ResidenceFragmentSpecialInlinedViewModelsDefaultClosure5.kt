/*
 * Acts as a function object that returns the default ViewModelProvider.Factory for a lookup scoped
 * to a fragment. Calling it reads ownerDelegate.value, which forces the lazy owner, so it should
 * run only once that owner can be resolved.
 */
package com.cynelia.app.android.screen.common.residences

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ResidenceFragmentSpecialInlinedViewModelsDefaultClosure5 constructor(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    // Uses the owner's default factory when it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
