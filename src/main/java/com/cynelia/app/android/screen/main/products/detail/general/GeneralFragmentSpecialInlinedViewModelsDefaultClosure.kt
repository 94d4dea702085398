/*
 * Supplies the ViewModelStoreOwner by calling the producer and casting what it returns.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.lifecycle.ViewModelStoreOwner

public class GeneralFragmentSpecialInlinedViewModelsDefaultClosure(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A null result, or one that is not a ViewModelStoreOwner, makes this cast throw.
        return this.ownerProducer() as ViewModelStoreOwner
    }
}
