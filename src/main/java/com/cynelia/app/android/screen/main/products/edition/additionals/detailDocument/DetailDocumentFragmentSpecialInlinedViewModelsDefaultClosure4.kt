package com.cynelia.app.android.screen.main.products.edition.additionals.detailDocument

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies CreationExtras for a view model: an explicit producer wins, then the owner's defaults,
 * then CreationExtras.Empty.
 */
class DetailDocumentFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()

        // Extras explicitly defined, so just use them
        if (extras != null) return extras

        // Then try to return HasDefaultViewModelProviderFactory's creationExtras()...
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // ...or fallback to the empty extras, otherwise
            CreationExtras.Empty
        }
    }

}
