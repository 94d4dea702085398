/*
 * Resolves the CreationExtras for a ViewModel lookup with a fallback chain. It tries the optional
 * producer's result first, then the default creation extras of the lazy owner when that owner
 * implements HasDefaultViewModelProviderFactory, and finally CreationExtras.Empty.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class `BooksFragment$special$$inlined$viewModels$default$9`(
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
        // For example, with a null producer and an owner lacking default extras support, the run
        // block yields null and Empty is returned.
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
