/*
 * Produces CreationExtras in priority order, and the result is never null.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class RequestInformationFragmentSpecialInlinedViewModelsDefaultClosure8(
	private val extrasProducer: (() -> CreationExtras?)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

	/**
	 * The caller's producer is used if it is given and returns non-null, then the owner's default
	 * extras if it offers them, and otherwise CreationExtras.Empty.
	 */
	override operator fun invoke(): CreationExtras =
		extrasProducer?.invoke()
			?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
				?: CreationExtras.Empty
}
