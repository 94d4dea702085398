/*
 * Picks the factory for creating view models. The lazy owner is resolved first; if it implements
 * HasDefaultViewModelProviderFactory, its default factory is returned, otherwise the fragment's
 * default factory is.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProductHistoricFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
