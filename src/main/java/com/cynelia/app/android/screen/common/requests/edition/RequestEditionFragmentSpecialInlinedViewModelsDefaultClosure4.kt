/*
 * Supplies CreationExtras for building a view model. Non-null extras from the producer win.
 */
package com.cynelia.app.android.screen.common.requests.edition

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class RequestEditionFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The owner delegate is resolved only when the producer is absent or returns null, and an
        // owner without a default factory gives CreationExtras.Empty.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
