/*
 * Invokes the producer and casts its result to ViewModelStoreOwner, so a null or non-owner result
 * throws.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import androidx.lifecycle.ViewModelStoreOwner

class RequestInformationFragmentSpecialInlinedViewModelsDefaultClosure6(
	private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

	override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
