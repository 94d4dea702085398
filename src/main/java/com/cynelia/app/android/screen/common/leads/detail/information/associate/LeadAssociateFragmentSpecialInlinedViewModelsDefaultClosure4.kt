/*
 * Supplies CreationExtras for building a view model. A non-null result from the explicit producer
 * wins; otherwise the extras come from the lazily resolved owner's defaults, or
 * CreationExtras.Empty when that owner has no default factory.
 */
package com.cynelia.app.android.screen.common.leads.detail.information.associate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LeadAssociateFragmentSpecialInlinedViewModelsDefaultClosure4(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
