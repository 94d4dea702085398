/*
 * Returns the ViewModelStore of the owner behind ownerDelegate; the first invoke resolves the lazy
 * owner, and later calls read that resolved owner's store.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("Unused")
class AdditionalsEditionFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
