/*
 * Adapts the given owner producer to Function0 by calling it afresh on every invoke, with no
 * caching of its own.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("Unused")
class AdditionalsEditionFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
