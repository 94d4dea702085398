/*
 * Resolves CreationExtras in three tiers: the optional producer's non-null result first, then the
 * default extras of the lazily obtained owner, then CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AdditionalsEditionFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extrasPromise = extrasProducer?.invoke()
        extrasPromise?.let {
            return it
        }

        // The owner is resolved only when the producer gives nothing; a null safe cast leaves the
        // Empty fallback.
        return ownerDelegate.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
