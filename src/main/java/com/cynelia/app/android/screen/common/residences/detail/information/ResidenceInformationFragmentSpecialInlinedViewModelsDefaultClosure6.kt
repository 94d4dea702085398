/*
 * Forwards each call to the wrapped owner producer, so nothing is cached in this class.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

import androidx.lifecycle.ViewModelStoreOwner

class ResidenceInformationFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
