/*
 * Yields the view model store of the lazily resolved owner, so the owner is first computed only
 * when a store is actually requested.
 */
package com.cynelia.app.android.screen.common.leads.detail.information

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class LeadInformationFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
