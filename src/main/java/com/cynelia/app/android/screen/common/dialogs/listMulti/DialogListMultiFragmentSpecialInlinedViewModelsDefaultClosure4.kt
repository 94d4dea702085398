/*
 * Supplies the CreationExtras for a ViewModel lookup, and resolves the lazy owner only when no
 * explicit extras producer was passed in.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DialogListMultiFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Order of choice is the producer's result, then the owner's default extras if it
        // implements HasDefaultViewModelProviderFactory, then CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
