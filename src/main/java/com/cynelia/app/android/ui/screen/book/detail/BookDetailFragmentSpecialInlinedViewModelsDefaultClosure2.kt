/*
 * Wraps an owner producer so that each call defers to it and returns whatever owner it yields.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.lifecycle.ViewModelStoreOwner

class BookDetailFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
