/*
 * Supplies the CreationExtras for creating a view model, and reads the lazily held store owner
 * only when no extras producer was passed in.
 */
package com.cynelia.app.android.screen.main.products.edition.media

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MediaEditionFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Explicit extras first, then the owner's default extras, otherwise empty.
    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value forces the Lazy, so the owner is first created here unless a
        // producer exists.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
