/*
 * Produces the CreationExtras for a ViewModel lookup. An explicit producer wins; otherwise the
 * owner's default extras are used when it exposes a default factory; otherwise the result is
 * CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.editionPhoto

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MediasEditionPhotoFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is only resolved when no explicit extras are produced
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
