/*
 * Chooses the CreationExtras used when a view model is created, through a three-step fallback.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LeadProductFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer

        // The supplied producer wins if one was given. Otherwise the owner's default extras are
        // used when it implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty is
        // the last resort. The owner is resolved only when no producer exists.
        return extrasProducer?.invoke() ?: (this.ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
