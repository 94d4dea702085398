/*
 * Picks the ViewModelProvider.Factory for a lazily created view model, preferring the default
 * factory of the owner resolved from the Lazy delegate and falling back to the fragment's own.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RequestHistoricFragmentSpecialInlinedViewModelsDefaultClosure4(

    private val fragment: Fragment , private val ownerDelegate: Lazy<ViewModelStoreOwner>

): () -> ViewModelProvider.Factory
{

    override fun invoke(): ViewModelProvider.Factory
    {
        val owner = ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's default factory.
        return if (owner is HasDefaultViewModelProviderFactory) {

            owner.defaultViewModelProviderFactory

        } else {

            fragment.defaultViewModelProviderFactory
        }

    }

}
