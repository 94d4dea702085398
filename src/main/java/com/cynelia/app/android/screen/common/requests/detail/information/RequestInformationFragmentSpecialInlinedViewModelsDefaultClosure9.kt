/*
 * Resolves a ViewModelProvider.Factory when invoked by asking the lazy owner for its default
 * factory, and uses the fragment's default factory only when the owner cannot provide one.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class RequestInformationFragmentSpecialInlinedViewModelsDefaultClosure9(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

	/**
	 * The owner is resolved through ownerDelegate on each call, and the safe cast makes any owner
	 * without HasDefaultViewModelProviderFactory fall through to the fragment.
	 */
	override fun invoke(): ViewModelProvider.Factory =
		(ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
}
