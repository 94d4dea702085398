/*
 * Forwards each invocation to the captured producer, calling it afresh every time with no caching.
 */
package com.cynelia.app.android.screen.main.contact.detail.information

import androidx.lifecycle.ViewModelStoreOwner

class InformationFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
