/*
 * Forwards each call to ownerProducer without caching, so the owner is produced anew on every
 * invocation.
 */
package com.cynelia.app.android.screen.common.leads.detail.information

import androidx.lifecycle.ViewModelStoreOwner

class LeadInformationFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
