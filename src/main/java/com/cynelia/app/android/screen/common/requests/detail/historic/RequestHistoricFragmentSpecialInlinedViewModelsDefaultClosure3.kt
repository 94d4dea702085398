/*
 * Supplies the CreationExtras for a lazily created view model: a producer given by the caller
 * wins, and otherwise the extras come from the owner resolved through the Lazy delegate.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RequestHistoricFragmentSpecialInlinedViewModelsDefaultClosure3(

    private val extrasProducer: (() -> CreationExtras)? , private val ownerDelegate: Lazy<ViewModelStoreOwner>

): () -> CreationExtras
{

    override fun invoke(): CreationExtras
    {
        // The fallback runs only when no producer was passed; reading value resolves the owner on
        // first use.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let {

                if (it is HasDefaultViewModelProviderFactory)
                    it.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            }

    }

}
