/*
 * Forwards every call to the wrapped owner producer, adding no caching of its own.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import androidx.lifecycle.ViewModelStoreOwner

class LeadProductFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer()
    }
}
