/*
 * Forwards each call to the wrapped owner producer, so a new owner is obtained only if that
 * producer creates one.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.lifecycle.ViewModelStoreOwner

class BookDetailFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
