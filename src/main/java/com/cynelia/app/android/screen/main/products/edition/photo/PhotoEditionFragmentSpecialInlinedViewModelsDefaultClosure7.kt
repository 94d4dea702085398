package com.cynelia.app.android.screen.main.products.edition.photo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Returns the view model store of the lazily resolved owner. */
class PhotoEditionFragmentSpecialInlinedViewModelsDefaultClosure7<T>(
    private val ownerLazy: Lazy<T>,
) : () -> ViewModelStore where T : ViewModelStoreOwner {
    override fun invoke(): ViewModelStore {
        // Reading the lazy value resolves the owner on first call, so this must not run before the
        // owner exists.
        return ownerLazy.value.viewModelStore
    }
}
