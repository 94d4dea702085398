/*
 * Gives the ViewModelStore of the lazily resolved owner. The first call forces the Lazy, so the
 * owner must be reachable by then.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LeadRequestFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
