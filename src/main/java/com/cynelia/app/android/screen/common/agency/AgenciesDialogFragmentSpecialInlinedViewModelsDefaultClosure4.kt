/*
 * A function object that yields the CreationExtras for a view model lookup, reading the lazily
 * held owner only when no extras producer was given.
 */
package com.cynelia.app.android.screen.common.agency

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the creation extras: the producer's if given, otherwise the owner's defaults.
class AgenciesDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    /**
     * An owner without a default factory gets CreationExtras.Empty, so invoke never returns null
     * even when both sources are absent.
     */
    override fun invoke() = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
