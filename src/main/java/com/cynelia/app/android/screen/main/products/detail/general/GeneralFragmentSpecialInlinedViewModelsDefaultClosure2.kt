/*
 * Supplies the ViewModelStore that belongs to the lazily resolved owner.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class GeneralFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value here runs the Lazy's initializer on first use, so the owner is resolved
        // only when the store is first requested.
        return this.ownerDelegate.value.viewModelStore
    }
}
