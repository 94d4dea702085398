/*
 * Chooses the factory used to build a view model: the lazily resolved owner's default factory when
 * it offers one, otherwise the fragment's own default factory.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ContactHistoricFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * Reading ownerDelegate.value resolves the owner on first use. The as? cast gives null for
     * owners lacking HasDefaultViewModelProviderFactory, which selects the fragment fallback.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
