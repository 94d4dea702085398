/*
 * Resolves the CreationExtras for view model creation, trying an explicit producer, then the
 * owner's default extras, then CreationExtras.Empty.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ContactHistoricFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    /**
     * The owner is touched only when no producer was supplied. An owner that does not implement
     * HasDefaultViewModelProviderFactory yields the empty extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
