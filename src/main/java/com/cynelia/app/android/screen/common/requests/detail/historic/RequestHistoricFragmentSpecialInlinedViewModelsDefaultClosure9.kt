/*
 * Chooses the ViewModelProvider.Factory for a lazily created view model: the resolved owner's
 * default factory when it offers one, otherwise the fragment's default factory.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RequestHistoricFragmentSpecialInlinedViewModelsDefaultClosure9(

    private val fragment: Fragment , private val ownerDelegate: Lazy<ViewModelStoreOwner>

): () -> ViewModelProvider.Factory
{

    override fun invoke(): ViewModelProvider.Factory
    {
        val owner = ownerDelegate.value
        // Reading ownerDelegate.value resolves the owner on the first call; an owner without a
        // default factory sends the choice to the fragment.
        return if (owner is HasDefaultViewModelProviderFactory) {

            owner.defaultViewModelProviderFactory

        } else {

            fragment.defaultViewModelProviderFactory
        }

    }

}
