/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner on each call, so a null
 * or non-owner result throws instead of returning.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import androidx.lifecycle.ViewModelStoreOwner

class DialogListMultiFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
