/*
 * Yields the ViewModelStore of the lazily resolved owner, so the first call forces the lazy and
 * the owner must be available by then.
 */
package com.cynelia.app.android.screen.main.contact.detail.extranet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ExtranetFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
