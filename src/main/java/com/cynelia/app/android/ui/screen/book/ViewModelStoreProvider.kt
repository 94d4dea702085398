/*
 * Returns the view model store of the owner held in ownerDelegate, which creates that lazy owner
 * on the first call.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
