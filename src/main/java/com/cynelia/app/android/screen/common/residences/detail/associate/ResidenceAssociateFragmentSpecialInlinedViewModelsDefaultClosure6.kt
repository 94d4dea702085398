/*
 * Delegates to the given owner producer on every invocation and adds no caching of its own.
 */
package com.cynelia.app.android.screen.common.residences.detail.associate

import androidx.lifecycle.ViewModelStoreOwner

class ResidenceAssociateFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
