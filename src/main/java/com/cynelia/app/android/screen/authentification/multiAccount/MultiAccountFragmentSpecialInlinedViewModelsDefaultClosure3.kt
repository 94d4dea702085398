/*
 * Reads the view-model store through a Lazy owner, so the owner is resolved on first access and
 * reused afterwards.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner.
 */
class MultiAccountFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The first call forces the Lazy.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
