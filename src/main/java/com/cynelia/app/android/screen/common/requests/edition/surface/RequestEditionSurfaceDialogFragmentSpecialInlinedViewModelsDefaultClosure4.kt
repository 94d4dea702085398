/*
 * Produces CreationExtras for a ViewModel lookup: the optional producer's result first, otherwise
 * the lazily resolved owner's default extras, otherwise CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.common.requests.edition.surface

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RequestEditionSurfaceDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelStoreOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras
{
    override operator fun invoke(): CreationExtras {
        // A non-null producer result returns early, so the lazy owner is resolved only when the
        // producer is absent or yields null.
        extrasProducer?.invoke()?.let { return it }
        val owner = viewModelStoreOwner.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
