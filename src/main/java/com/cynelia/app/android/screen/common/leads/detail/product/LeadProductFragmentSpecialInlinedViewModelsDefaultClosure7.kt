/*
 * Yields the ViewModelStore of the lazily resolved owner, resolving that Lazy on the first call
 * and reusing it afterwards.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LeadProductFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
