/*
 * Builds the CreationExtras used when creating a ViewModel, as a zero-argument function over an
 * optional producer and a lazy owner.
 */
package com.cynelia.app.android.screen.main.contact.detail.information

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Prefers the supplied extras, then the owner's default extras, else empty extras.
class InformationFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is read only when extrasProducer is null; a supplied producer skips it
        // entirely.
        return extrasProducer?.invoke()
            ?: when (val owner = ownerDelegate.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
    }
}
