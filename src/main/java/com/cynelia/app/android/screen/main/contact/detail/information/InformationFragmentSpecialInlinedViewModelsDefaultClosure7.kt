/*
 * Returns the ViewModelStore of a lazily resolved owner; each call reads ownerDelegate.value,
 * initializing the owner if nothing has yet.
 */
package com.cynelia.app.android.screen.main.contact.detail.information

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class InformationFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
