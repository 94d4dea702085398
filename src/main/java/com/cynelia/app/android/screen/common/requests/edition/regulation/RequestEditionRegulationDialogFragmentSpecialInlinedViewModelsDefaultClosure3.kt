/*
 * Returns, when invoked, the ViewModelStore of a lazily resolved owner, so that owner is resolved
 * no earlier than the first call.
 */
package com.cynelia.app.android.screen.common.requests.edition.regulation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RequestEditionRegulationDialogFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
