/*
 * Forwards each call to the wrapped producer and yields whatever ViewModelStoreOwner it returns at
 * that moment, caching nothing.
 */
package com.cynelia.app.android.screen.common.residences.detail.product

import androidx.lifecycle.ViewModelStoreOwner

class ResidenceProductFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
