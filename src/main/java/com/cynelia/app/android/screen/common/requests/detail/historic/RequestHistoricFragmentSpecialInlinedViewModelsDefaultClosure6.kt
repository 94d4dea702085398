/*
 * Forwards to the captured owner producer on every call without caching, so each invocation may
 * yield a different ViewModelStoreOwner.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.lifecycle.ViewModelStoreOwner

class RequestHistoricFragmentSpecialInlinedViewModelsDefaultClosure6(

    private val ownerProducer: () -> ViewModelStoreOwner

): () -> ViewModelStoreOwner
{

    override fun invoke(): ViewModelStoreOwner
    {

        return ownerProducer()
    }

}
