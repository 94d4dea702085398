/*
 * Produces the CreationExtras for a view model request. An explicit producer wins when it returns
 * a value; otherwise the lazily resolved owner supplies its default extras, or empty extras if it
 * offers none.
 */
package com.cynelia.app.android.ui.screen.book.edition

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras producer, falling back to the owner's default creation extras.
class BookEditionFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * ownerDelegate.value is read only when the producer is null or returns null, so the owner is
     * not resolved otherwise.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
}
