/*
 * Produces CreationExtras when invoked: the given producer's result if a producer was passed, else
 * the owner's default extras, else an empty set.
 */
package com.cynelia.app.android.screen.common.requests.edition.regulation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RequestEditionRegulationDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * With no producer and an owner that does not implement HasDefaultViewModelProviderFactory,
     * both lookups give null and CreationExtras.Empty is returned.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
