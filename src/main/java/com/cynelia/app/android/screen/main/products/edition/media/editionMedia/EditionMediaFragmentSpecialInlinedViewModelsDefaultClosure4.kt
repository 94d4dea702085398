/*
 * Supplies the CreationExtras for a view model lookup: the producer's result if there is one, else
 * the owner's default extras, else CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.main.products.edition.media.editionMedia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class EditionMediaFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasFromDelegate = extrasProducer?.invoke()
        if (extrasFromDelegate != null) {
            return extrasFromDelegate
        }
        // The Lazy owner is read only when the producer is absent or returns null.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
