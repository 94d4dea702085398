/*
 * Chooses the ViewModelProvider.Factory for a view model: the lazily resolved owner's default
 * factory when the owner provides one, otherwise the given fragment's default factory. Reading the
 * Lazy's value resolves the owner on the first call.
 */
package com.cynelia.app.android.screen.common.residences.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ResidenceDetailFragmentSpecialInlinedViewModelsDefaultClosure5(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		val owner = ownerDelegate.value
		return if (owner is HasDefaultViewModelProviderFactory) {
			owner.defaultViewModelProviderFactory
		} else {
			fragment.defaultViewModelProviderFactory
		}
	}
}
