/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call forces the owner, and
 * later calls reuse the resolved instance.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class RequestInformationFragmentSpecialInlinedViewModelsDefaultClosure7(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

	override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
