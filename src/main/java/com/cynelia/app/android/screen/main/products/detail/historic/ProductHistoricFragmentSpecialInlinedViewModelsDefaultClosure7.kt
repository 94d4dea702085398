/*
 * Resolves the lazy owner, which is computed on first access, and returns that owner's
 * ViewModelStore, where its view models are kept.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProductHistoricFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
