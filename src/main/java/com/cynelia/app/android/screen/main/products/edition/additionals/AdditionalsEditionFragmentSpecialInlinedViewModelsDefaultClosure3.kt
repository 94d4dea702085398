/*
 * Supplies the CreationExtras for building a view model: a non-null result from the caller's
 * producer wins; otherwise it uses the lazily resolved owner's default extras, and failing both,
 * CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("Unused")
class AdditionalsEditionFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extrasPromise = extrasProducer?.invoke()
        extrasPromise?.let {
            return it
        }

        // Reading ownerDelegate.value resolves the lazy owner here, and only if the producer is
        // absent or returned null; an owner without HasDefaultViewModelProviderFactory falls to
        // Empty.
        return ownerDelegate.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
