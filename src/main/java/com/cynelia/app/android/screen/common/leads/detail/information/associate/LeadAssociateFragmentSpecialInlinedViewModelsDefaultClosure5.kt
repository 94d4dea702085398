/*
 * Picks the view model factory: the lazily resolved owner's default factory when that owner
 * provides one, otherwise the fragment's own default factory, so the result is never null.
 */
package com.cynelia.app.android.screen.common.leads.detail.information.associate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LeadAssociateFragmentSpecialInlinedViewModelsDefaultClosure5(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value initializes the lazy owner if it has not been resolved yet.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelProviderFactory
                else
                    null
            } ?: fragment.defaultViewModelProviderFactory
}
