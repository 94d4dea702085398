/*
 * Supplies the ViewModelProvider.Factory for a view model. It uses the lazily resolved owner's
 * default factory when that owner has one, and otherwise falls back to the fragment's own default
 * factory, so each call forces the owner delegate.
 */
package com.cynelia.app.android.screen.common.requests.edition

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class RequestEditionFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return (
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
            )
    }
}
