/*
 * Supplies the CreationExtras for creating a view model: a caller-given producer first, then the
 * owner's default extras, then an empty set.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ContactHistoricFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    /**
     * Because the producer's result is non-null, ownerDelegate is read only when extrasProducer is
     * null. An owner without HasDefaultViewModelProviderFactory falls through to
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
