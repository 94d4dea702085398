/*
 * Supplies the CreationExtras for a ViewModel lookup by taking the first non-null of three
 * sources. The first is the optional extras producer. The second is the lazily resolved owner's
 * default creation extras, used when that owner implements HasDefaultViewModelProviderFactory. The
 * last is CreationExtras.Empty.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class `BooksFragment$special$$inlined$viewModels$default$4`(
    public val `$extrasProducer`: Function0<CreationExtras?>?,
    public val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        val extrasProducer = `$extrasProducer`
        var extras: CreationExtras? = null
        if (extrasProducer != null) {
            extras = extrasProducer.invoke()
        }
        // Reading the owner delegate here makes the Lazy resolve, but only when the producer is
        // null or returned null.
        return(extras ?: run {
            val it2: ViewModelStoreOwner = `$owner$delegate`.value
            var owner: HasDefaultViewModelProviderFactory? = null
            if (it2 is HasDefaultViewModelProviderFactory) {
                owner = it2
            }
            if (owner != null) owner.defaultViewModelCreationExtras else null
        } ?: CreationExtras.Empty)
    }
}
