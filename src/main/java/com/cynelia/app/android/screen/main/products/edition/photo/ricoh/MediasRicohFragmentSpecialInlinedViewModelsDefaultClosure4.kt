/*
 * Builds the creation extras used when a view model is made. The lazy owner is resolved only when
 * there is no producer or the producer returns null.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.ricoh

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the creation extras: the given producer first, then the owner's defaults.
class MediasRicohFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null result from the producer is returned at once, and the owner is never
        // resolved.
        extrasProducer?.invoke()?.let {
            return it
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
