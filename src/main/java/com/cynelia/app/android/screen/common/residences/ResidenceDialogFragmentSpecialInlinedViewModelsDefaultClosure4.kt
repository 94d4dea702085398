/*
 * A callable that works out the CreationExtras for building a view model, touching the lazy owner
 * only when it has to.
 */
package com.cynelia.app.android.screen.common.residences

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies creation extras: the given producer's result first, else the owner's defaults.
class ResidenceDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // If a producer is given, its result is returned at once and the owner Lazy is never
        // initialized.
        extrasProducer?.invoke()?.let { return it }
        val resolvedOwner = owner.value
        return if (resolvedOwner is HasDefaultViewModelProviderFactory) {
            resolvedOwner.defaultViewModelCreationExtras
        } else {
            // An owner with no default factory contributes no extras at all.
            CreationExtras.Empty
        }
    }
}
