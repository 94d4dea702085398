/*
 * Picks the ViewModelProvider.Factory when invoked: the lazily resolved owner's default factory if
 * the owner offers one, otherwise the fragment's own default factory.
 */
package com.cynelia.app.android.screen.common.requests.edition.regulation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RequestEditionRegulationDialogFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value here resolves the owner on the first call.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
