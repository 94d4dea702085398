/*
 * Chooses the ViewModelProvider.Factory when invoked, reading the owner from the lazy delegate at
 * that moment rather than when the object is constructed.
 */
package com.cynelia.app.android.screen.common.requests.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

// Supplies the view model factory, preferring the owner's default factory over the fragment's.
class RequestDetailFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelProviderFactory
        }
        // An owner without a default factory, such as a plain ViewModelStoreOwner, leads to the
        // fragment's own default factory.
        return thisViewModels.defaultViewModelProviderFactory
    }
}
