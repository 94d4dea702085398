/*
 * Picks the creation extras in a fixed order: the caller's producer when one was given, else the
 * owner's default extras when it provides defaults, else the empty extras.
 */
package com.cynelia.app.android.screen.main.contact.detail.extranet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtranetFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The producer returns a non-null value, so the owner lazy is resolved only when no producer
     * was passed.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
