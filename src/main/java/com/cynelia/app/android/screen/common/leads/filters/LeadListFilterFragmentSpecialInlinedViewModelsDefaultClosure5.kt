/*
 * Returns the ViewModelProvider.Factory for a view model lookup. This is the lazily resolved
 * owner's default factory when that owner implements HasDefaultViewModelProviderFactory, and
 * otherwise the fragment's own default factory. Reading the lazy value resolves the owner on the
 * first call.
 */
package com.cynelia.app.android.screen.common.leads.filters

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LeadListFilterFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
