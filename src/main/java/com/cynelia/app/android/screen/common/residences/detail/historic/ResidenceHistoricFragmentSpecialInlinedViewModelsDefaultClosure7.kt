/*
 * Yields the ViewModelStore of the lazily resolved owner; the Lazy resolves the owner on the first
 * read and reuses it afterwards.
 */
package com.cynelia.app.android.screen.common.residences.detail.historic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ResidenceHistoricFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
