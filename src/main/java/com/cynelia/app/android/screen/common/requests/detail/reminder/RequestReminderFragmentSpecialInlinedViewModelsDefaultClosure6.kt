/*
 * Wraps an owner producer and runs it again on every invoke, with no caching of its own.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import androidx.lifecycle.ViewModelStoreOwner

internal class RequestReminderFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner,
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }
