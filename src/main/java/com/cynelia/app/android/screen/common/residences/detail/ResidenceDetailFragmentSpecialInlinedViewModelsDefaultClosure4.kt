/*
 * Supplies the CreationExtras used to build a view model: a non-null result from the caller's
 * producer wins; otherwise the lazily resolved owner's default extras are used when it offers
 * them, else CreationExtras.Empty. The owner is only resolved when the producer gives nothing.
 */
package com.cynelia.app.android.screen.common.residences.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ResidenceDetailFragmentSpecialInlinedViewModelsDefaultClosure4(
	private val extrasProducer: (() -> CreationExtras)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		extrasProducer?.invoke()?.let { return it }
		val owner = ownerDelegate.value
		return if (owner is HasDefaultViewModelProviderFactory) {
			owner.defaultViewModelCreationExtras
		} else {
			CreationExtras.Empty
		}
	}
}
