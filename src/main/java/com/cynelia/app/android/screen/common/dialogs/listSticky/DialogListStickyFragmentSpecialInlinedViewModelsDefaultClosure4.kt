/*
 * Builds the CreationExtras used to create a view model. A given producer always wins; only when
 * none was given is the owner consulted, yielding its default extras if it offers a default
 * factory, otherwise empty extras.
 */
package com.cynelia.app.android.screen.common.dialogs.listSticky

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

/** Supplies creation extras from the given producer, falling back to the owner's defaults. */
class DialogListStickyFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: let {
            // Reading value resolves the lazy owner if it has not been resolved yet, so the owner
            // is looked up only on this fallback path.
            val owner = ownerDelegate.value

            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
}
