/*
 * Supplies a ViewModelStore on demand; the Lazy owner is resolved only when invoked, not when this
 * object is constructed.
 */
package com.cynelia.app.android.ui.screen.filter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class FilterFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
