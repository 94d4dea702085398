/*
 * Supplies a ViewModelProvider.Factory on demand: it prefers the default factory of the lazily
 * resolved owner and falls back to the fragment's own default factory.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class RequestInformationFragmentSpecialInlinedViewModelsDefaultClosure4(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

	/**
	 * Reading ownerDelegate.value forces the lazy owner on the first call, and the fragment is
	 * used only when that owner lacks a default factory.
	 */
	override operator fun invoke(): ViewModelProvider.Factory =
		(ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
}
