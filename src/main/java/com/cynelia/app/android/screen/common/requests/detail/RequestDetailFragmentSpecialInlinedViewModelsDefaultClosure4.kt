/*
 * Resolves CreationExtras lazily, each time it is invoked. A non-null result from the explicit
 * producer wins, and the owner's defaults or CreationExtras.Empty are used only after that.
 */
package com.cynelia.app.android.screen.common.requests.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

// Supplies the creation extras for the fragment's view model, falling back to the owner's defaults.
class RequestDetailFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: run {
            // The lazy owner is read here, so it is resolved only when the producer is absent or
            // returns null.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
}
