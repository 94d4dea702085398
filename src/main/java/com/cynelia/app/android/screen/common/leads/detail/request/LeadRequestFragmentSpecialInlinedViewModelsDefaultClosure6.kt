/*
 * Calls the given owner producer on every invoke and adds no caching of its own.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import androidx.lifecycle.ViewModelStoreOwner

class LeadRequestFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
