/*
 * Chooses the ViewModelProvider.Factory: the lazily resolved owner's default factory when that
 * owner implements HasDefaultViewModelProviderFactory, and otherwise the fragment's own default
 * factory.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AdditionalsEditionFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val promise = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (promise != null) {
            return promise
        }

        // Reached when the owner is a plain ViewModelStoreOwner with no default factory; the
        // captured fragment's factory stands in.
        return fragment.defaultViewModelProviderFactory
    }
}
