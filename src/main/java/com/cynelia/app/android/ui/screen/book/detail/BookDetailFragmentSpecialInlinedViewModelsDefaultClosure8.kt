/*
 * Yields the owner's ViewModelStore; the lazy delegate resolves the owner on the first call and
 * reuses it afterwards.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BookDetailFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
