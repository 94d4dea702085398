/*
 * Returns the ViewModelStore of the lazily held owner, so the first call initializes the Lazy and
 * later calls reuse that owner.
 */
package com.cynelia.app.android.screen.main.products.edition.media

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MediaEditionFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
