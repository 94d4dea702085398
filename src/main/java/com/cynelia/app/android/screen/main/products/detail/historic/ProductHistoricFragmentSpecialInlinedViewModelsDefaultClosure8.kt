/*
 * Chooses the CreationExtras for view model creation in priority order. It uses the producer's
 * result when a producer was given, otherwise the lazy owner's default extras when the owner has
 * default-factory support, and otherwise CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProductHistoricFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras = extrasProducer?.invoke()
        // The producer returns a non-null value, so extras is null only when no producer was
        // supplied; only then is the lazy owner forced.
        if (extras == null) {
            val owner = ownerDelegate.value
            extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
        return extras
    }
}
