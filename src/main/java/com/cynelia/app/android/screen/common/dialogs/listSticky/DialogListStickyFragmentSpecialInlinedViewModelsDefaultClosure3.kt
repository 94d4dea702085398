package com.cynelia.app.android.screen.common.dialogs.listSticky

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/** Supplies the view model store of the lazily resolved owner. */
class DialogListStickyFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    /**
     * Reading the lazy value here resolves the owner on first call, so the owner is fetched only
     * when the store is first needed.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
