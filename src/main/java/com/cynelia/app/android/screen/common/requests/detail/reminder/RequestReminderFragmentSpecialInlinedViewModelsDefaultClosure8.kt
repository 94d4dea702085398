/*
 * Produces creation extras when a view model is created, and resolves the owner only if no
 * explicit producer is given.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Explicit extras first, then the owner's defaults, otherwise empty extras.
internal class RequestReminderFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    ) : () -> CreationExtras {
        /**
         * A non-null extrasProducer always wins because its result is non-nullable, so in that
         * case the owner delegate is never read.
         */
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke()
                ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
