/*
 * Produces the ViewModelProvider.Factory for a fragment's view model lookup as a zero-argument
 * function, so it can be passed wherever a factory producer is expected.
 */
package com.cynelia.app.android.screen.common.residences.detail.contact

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the owner's default factory when it has one, otherwise the fragment's.
class ResidenceContactFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value initialises the lazy owner on the first call if it has not been created
        // yet.
        val owner = ownerDelegate.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let {
            return it
        }
        return thisViewModels.defaultViewModelProviderFactory
    }

}
