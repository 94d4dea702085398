/*
 * Acts as a zero-argument function that yields CreationExtras, so it can be passed wherever an
 * extras producer lambda is expected, and it re-runs the whole fallback chain on each call.
 */
package com.cynelia.app.android.screen.main.contact

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The owner is read only when extrasProducer is null, because the producer's own return type is
 * non-null and so never triggers the fallback.
 */
class ContactsDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    // Uses the explicit producer first, then the owner's default extras, then empty extras.
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
}
