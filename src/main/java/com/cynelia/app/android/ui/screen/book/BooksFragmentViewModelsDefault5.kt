/*
 * Supplies the ViewModelProvider.Factory for a ViewModel lookup. It uses the lazily resolved
 * owner's default factory when that owner implements HasDefaultViewModelProviderFactory, and
 * otherwise the default factory of the Fragment passed in.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class `BooksFragment$special$$inlined$viewModels$default$5`(
    public val `$this_viewModels`: Fragment,
    public val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        val it: ViewModelStoreOwner = `$owner$delegate`.value
        var owner: HasDefaultViewModelProviderFactory? = null
        if (it is HasDefaultViewModelProviderFactory) {
            owner = it
        }
        var factory: ViewModelProvider.Factory? = null
        if (owner != null) {
            factory = owner.defaultViewModelProviderFactory
        }
        // For example, an owner that is only a ViewModelStoreOwner leaves the factory null here,
        // so the Fragment's own default factory is returned.
        return(factory ?: `$this_viewModels`.defaultViewModelProviderFactory)
    }
}
