/*
 * Supplies the CreationExtras used to build a view model. A non-null result from extrasProducer
 * wins. Otherwise the owner's default extras are used if it offers them, and CreationExtras.Empty
 * is used if it does not.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.reorder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MediasReorderFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryExtras = extrasProducer?.invoke()
        if (factoryExtras != null) {
            return factoryExtras
        }

        // The lazy owner is resolved only when the producer is absent or returns null.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
