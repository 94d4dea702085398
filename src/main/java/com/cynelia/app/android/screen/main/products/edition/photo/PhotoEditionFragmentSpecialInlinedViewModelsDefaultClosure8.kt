/*
 * Yields the extras used when creating the view model: an explicit producer if present, else the
 * owner's default creation extras, else CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.main.products.edition.photo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Returns the given creation extras, falling back to the owner's defaults. */
class PhotoEditionFragmentSpecialInlinedViewModelsDefaultClosure8<T>(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<T>,
) : () -> CreationExtras where T : ViewModelStoreOwner {
    override fun invoke(): CreationExtras {
        // With a non-null producer this call returns early and never resolves the owner.
        extrasProducer?.let { producer ->
            return producer()
        }
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
