/*
 * Hands each call straight to the wrapped owner producer without caching, so every result is
 * whatever that producer returns.
 */
package com.cynelia.app.android.screen.main.contact.detail.extranet

import androidx.lifecycle.ViewModelStoreOwner

class ExtranetFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
