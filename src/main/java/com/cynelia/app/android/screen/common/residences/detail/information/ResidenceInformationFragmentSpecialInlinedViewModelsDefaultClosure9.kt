/*
 * Returns the owner's default ViewModelProvider.Factory when the owner offers one, or else the
 * fragment's default factory. The owner comes from a Lazy, so it is resolved on first use.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ResidenceInformationFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = ownerDelegate.value.let {
        if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
