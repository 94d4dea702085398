/*
 * Chooses the CreationExtras used when the view model is created, trying three sources in turn.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class GeneralFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from extrasProducer wins; if the producer is absent or returns null,
        // the owner's defaults are used when it implements HasDefaultViewModelProviderFactory,
        // otherwise CreationExtras.Empty.
        return this.extrasProducer?.invoke() ?: (this.ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
