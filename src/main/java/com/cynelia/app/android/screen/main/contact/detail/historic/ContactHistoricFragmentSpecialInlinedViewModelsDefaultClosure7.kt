/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call forces ownerDelegate,
 * and later calls read the store from that same cached owner.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ContactHistoricFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
