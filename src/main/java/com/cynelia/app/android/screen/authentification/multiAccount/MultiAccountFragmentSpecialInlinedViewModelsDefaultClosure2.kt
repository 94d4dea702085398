/*
 * Defers to the given producer, so the view-model owner is resolved only when requested.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] given by [ownerProducer].
 */
class MultiAccountFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {


    /**
     * Calls the producer anew each time and caches nothing.
     */
    override fun invoke() = ownerProducer()

}
