/*
 * Resolves the CreationExtras for a lazily created view model, taking them from the given producer
 * if there is one and otherwise from the owner held in the Lazy delegate.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RequestHistoricFragmentSpecialInlinedViewModelsDefaultClosure8(

    private val extrasProducer: (() -> CreationExtras)? , private val ownerDelegate: Lazy<ViewModelStoreOwner>

): () -> CreationExtras
{

    override fun invoke(): CreationExtras
    {
        // A non-null producer always decides; the owner is looked at, and resolved, only when the
        // producer is null.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let {

                if (it is HasDefaultViewModelProviderFactory)
                    it.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            }

    }

}
