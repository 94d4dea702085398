package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] used when creating the view model.
 */
class MultiAccountFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * Extras producer first, then the owner's default extras, then CreationExtras.Empty. A null
     * result at any step falls through to the next.
     */
    override fun invoke(): CreationExtras {
        // If no extras are provided, use the owner's default extras, or empty ones
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
