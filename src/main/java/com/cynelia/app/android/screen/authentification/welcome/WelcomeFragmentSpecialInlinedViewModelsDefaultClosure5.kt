/*
 * Implements a no-argument function that returns a ViewModelProvider.Factory, and it resolves the
 * lazily created owner only when invoked.
 */
package com.cynelia.app.android.screen.authentification.welcome

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner's default factory, falling back to the fragment's own.
class WelcomeFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val viewModelFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value creates the lazy owner on the first call, and later calls reuse that same
        // owner.
        val viewModelStoreOwner = ownerDelegate.value

        // An owner that does not implement HasDefaultViewModelProviderFactory has no default
        // factory to offer, so the fragment's factory is returned instead.
        return when (viewModelStoreOwner) {
            is HasDefaultViewModelProviderFactory ->
                viewModelStoreOwner.defaultViewModelProviderFactory ?: viewModelFragment.defaultViewModelProviderFactory

            else -> viewModelFragment.defaultViewModelProviderFactory
        }
    }
}
