/*
 * Returns the ViewModelProvider.Factory for a fragment's view models: it resolves the lazy owner,
 * then uses that owner's default factory if it has one, and otherwise the fragment's own default
 * factory.
 */
package com.cynelia.app.android.screen.common.users

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class UserFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke() : ViewModelProvider.Factory {
        // Reading value creates the lazy owner on the first invoke if it does not exist yet.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
