/*
 * Forwards to the given owner producer and calls it again on each invocation instead of caching
 * the owner.
 */
package com.cynelia.app.android.screen.main.products.edition.media

import androidx.lifecycle.ViewModelStoreOwner

class MediaEditionFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
