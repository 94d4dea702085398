/*
 * Supplies the ViewModelProvider.Factory for a view model lookup: the lazily resolved owner's
 * default factory when it has one, otherwise the fragment's.
 */
package com.cynelia.app.android.screen.main.contact.filters

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ContactListFilterDialogFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The as? cast yields null for owners without a default factory, which routes to the
        // fragment.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
