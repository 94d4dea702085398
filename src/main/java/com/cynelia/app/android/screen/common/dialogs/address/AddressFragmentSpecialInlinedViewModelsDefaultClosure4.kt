/*
 * Supplies the CreationExtras for a view model lookup: a non-null result from extrasProducer wins,
 * otherwise the owner's default extras if it offers them, otherwise CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.common.dialogs.address

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class AddressFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        // The owner Lazy is resolved only on this fallback path, when there is no producer or it
        // returns null.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
