/*
 * Yields the view model store of the lazily resolved owner; the first call runs that owner's
 * initialisation, and later calls reuse the same owner.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class RequestReminderFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore =
            ownerDelegate.value.viewModelStore
    }
