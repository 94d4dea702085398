/*
 * Chooses the ViewModelProvider.Factory for the view model, preferring the resolved owner's
 * default factory and falling back to the fragment's own.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class GeneralFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy resolves the owner when the factory is requested, not when this object
        // is constructed.
        val owner: ViewModelStoreOwner = this.ownerDelegate.value
        // For example, an owner that implements only ViewModelStoreOwner returns early here with
        // the fragment's default factory.
        val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory = (owner as? HasDefaultViewModelProviderFactory) ?: return this.fragment.defaultViewModelProviderFactory
        // If the owner's default factory reads as null, the fragment's default factory is used
        // instead.
        return hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory ?: this.fragment.defaultViewModelProviderFactory
    }
}
