/*
 * Returns a ViewModelProvider.Factory, preferring the lazily resolved owner's default factory and
 * falling back to the captured fragment's default factory when the owner offers none.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AdditionalsEditionFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val promise = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (promise != null) {
            return promise
        }

        // Used when the owner lacks HasDefaultViewModelProviderFactory or reports no factory.
        return fragment.defaultViewModelProviderFactory
    }
}
