/*
 * Returns the CreationExtras for a view model lookup. When a producer is passed, its result is
 * used. Otherwise it uses the lazily resolved owner's default extras if that owner implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty if not.
 */
package com.cynelia.app.android.screen.common.leads.filters

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LeadListFilterFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
