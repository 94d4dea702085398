/*
 * Resolves the factory for view model creation. It uses the lazily obtained owner's default
 * factory if the owner implements HasDefaultViewModelProviderFactory, and otherwise the fragment's
 * default factory.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Default view model provider
 */
class LeadProductFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here forces the owner to be created on first use.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
