/*
 * Calls the wrapped owner producer on every invocation and returns its result, caching nothing
 * itself.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import androidx.lifecycle.ViewModelStoreOwner

class ProductHistoricFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
