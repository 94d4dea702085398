/*
 * A function object with no arguments that returns a factory. The owner sits behind a Lazy and is
 * resolved only when invoke runs, and a safe cast chooses between the owner's factory and the
 * fragment's.
 */
package com.cynelia.app.android.screen.main.products.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default ViewModel factory, falling back to the fragment's own one.
 */
class ProductMapFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value creates the owner on first access, so invoke must only be called once the
        // owner can be obtained.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
