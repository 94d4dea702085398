/*
 * Chooses the ViewModelProvider.Factory for a lookup, preferring the lazily resolved owner's
 * default factory and falling back to the fragment's own default factory.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DialogListMultiFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner here; an owner without
        // HasDefaultViewModelProviderFactory makes the as? cast null, so the fragment's factory is
        // returned.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
