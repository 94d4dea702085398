package com.cynelia.app.android.ui.screen.book.edition

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model store of the lazily resolved owner.
class BookEditionFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reading the delegate resolves the owner on first call, so the owner must be available by
     * then, not at construction.
     */
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
