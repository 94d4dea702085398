/*
 * Chooses the CreationExtras for a ViewModel request. It takes the optional producer's extras when
 * the producer exists and returns non-null. Otherwise it takes the owner's default extras, or
 * CreationExtras.Empty if the owner has none.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LeadRequestFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasPromise = {
            extrasProducer?.invoke()
        }
        val extrasResult = extrasPromise.invoke()
        val optionalExtrasPromise = {
            extrasResult
        }
        val optionalResult = optionalExtrasPromise.invoke()
        // The intermediate lambdas only pass the producer's result through. The lazy owner is
        // resolved only when that result is null.
        return optionalResult ?: {
            val outOwner = owner.value
            if (outOwner is HasDefaultViewModelProviderFactory) outOwner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }.invoke()
    }
}
