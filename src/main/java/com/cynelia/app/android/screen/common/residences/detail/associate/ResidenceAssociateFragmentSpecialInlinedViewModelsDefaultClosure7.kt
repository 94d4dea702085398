/*
 * Yields the lazily resolved owner's ViewModelStore; the first call forces the Lazy, and later
 * calls reuse that owner.
 */
package com.cynelia.app.android.screen.common.residences.detail.associate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ResidenceAssociateFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
