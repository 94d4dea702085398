/*
 * Supplies the ViewModelStore of a lazily resolved owner as a function, so the owner is resolved
 * only when this is invoked.
 */
package com.cynelia.app.android.screen.main.products.edition

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class TabEditionFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
