package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelProvider.Factory] used when creating the view model.
 */
class MultiAccountFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment,
                               private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {

    /**
     * Owners without their own factory, such as a plain ViewModelStoreOwner, fall back to the
     * fragment's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // First, check if the ViewModelStoreOwner has a default
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // Otherwise, fall back to our default
            ?: fragment.defaultViewModelProviderFactory
    }
}
