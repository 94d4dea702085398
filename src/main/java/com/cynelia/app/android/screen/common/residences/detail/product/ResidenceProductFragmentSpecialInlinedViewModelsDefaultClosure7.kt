/*
 * Returns the lazily resolved owner's ViewModelStore; the first call forces the Lazy, so the owner
 * is resolved only then.
 */
package com.cynelia.app.android.screen.common.residences.detail.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ResidenceProductFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
