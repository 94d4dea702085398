/*
 * Returns the ViewModelStore of the lazily held owner, so the owner is resolved only when a store
 * is first asked for, and the same owner is reused afterwards.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DialogListMultiFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
