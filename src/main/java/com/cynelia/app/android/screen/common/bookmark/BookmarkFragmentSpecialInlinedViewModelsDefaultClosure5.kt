/*
 * Supplies the ViewModelProvider.Factory for a view model lookup: it resolves the lazy owner and
 * uses that owner's default factory if it has one, otherwise the fragment's default factory.
 */
package com.cynelia.app.android.screen.common.bookmark

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BookmarkFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducer = ownerDelegate.value
        // The owner is resolved on each invoke, so an owner without a default factory, such as a
        // bare ViewModelStoreOwner, falls back to the fragment.
        return (ownerProducer as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
