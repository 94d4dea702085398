/*
 * Returns the ViewModelStore of the lazily resolved owner, so the first invoke resolves the owner
 * if nothing has resolved it before.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class `BooksFragment$special$$inlined$viewModels$default$8`(
    public val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        return `$owner$delegate`.value.viewModelStore
    }
}
