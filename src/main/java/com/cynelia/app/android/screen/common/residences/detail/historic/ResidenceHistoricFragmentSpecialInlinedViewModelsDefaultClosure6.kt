/*
 * Passes each call to the wrapped owner producer and keeps no result, so any caching is up to the
 * caller.
 */
package com.cynelia.app.android.screen.common.residences.detail.historic

import androidx.lifecycle.ViewModelStoreOwner

class ResidenceHistoricFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
