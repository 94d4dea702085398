/*
 * Resolves CreationExtras for ViewModel creation, preferring the caller's producer and falling
 * back to the store owner's default extras.
 */
package com.cynelia.app.android.screen.common.residences.detail.associate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ResidenceAssociateFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    /**
     * Returning CreationExtras.Empty for owners lacking defaults means creation still proceeds,
     * just without owner-provided extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
}
