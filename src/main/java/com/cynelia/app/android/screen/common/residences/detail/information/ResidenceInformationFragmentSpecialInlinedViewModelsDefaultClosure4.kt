/*
 * Picks the view model factory: the lazily resolved owner's default factory when it has one,
 * otherwise the fragment's own default factory. Reading ownerDelegate.value resolves that owner on
 * the first call.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ResidenceInformationFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = ownerDelegate.value.let {
        if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
