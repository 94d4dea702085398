/*
 * Supplies CreationExtras for building a view model. An explicit producer wins when it returns
 * non-null; otherwise the owner's default extras are used if it offers them, and otherwise an
 * empty set.
 */
package com.cynelia.app.android.screen.main.home.calendar.edition

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CalendarEditionFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }

        // The lazy owner is only resolved here, after the producer gave nothing.
        val defaultViewModelCreationExtras =
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras

        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
