/*
 * Yields the ViewModelStore of the lazily resolved owner; the first call resolves the Lazy, and
 * later calls reuse that same owner.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ResidenceInformationFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
