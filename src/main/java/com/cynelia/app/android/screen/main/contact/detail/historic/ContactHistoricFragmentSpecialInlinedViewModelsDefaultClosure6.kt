/*
 * Adapts an owner-producing function as a zero-argument function that calls the producer anew on
 * each invocation.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ContactHistoricFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer()
}
