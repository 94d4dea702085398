/*
 * Builds the CreationExtras for ViewModel creation: a non-null producer decides them, otherwise
 * they come from the lazily resolved store owner.
 */
package com.cynelia.app.android.screen.common.residences.detail.product

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ResidenceProductFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The owner is resolved only when there is no producer, and an owner lacking a default
        // factory gives CreationExtras.Empty instead.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
