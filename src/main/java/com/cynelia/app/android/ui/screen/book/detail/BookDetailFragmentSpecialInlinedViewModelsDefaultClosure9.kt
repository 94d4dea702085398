/*
 * Builds the CreationExtras used when a view model is created, choosing the source at call time
 * rather than at construction.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Prefers the given extras, then the owner's defaults, then empty extras.
class BookDetailFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The producer's type returns non-null extras, so the lazy owner is touched only when
     * extrasProducer itself is null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
