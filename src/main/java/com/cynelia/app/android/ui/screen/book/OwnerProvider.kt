/*
 * Calls the wrapped producer on every invoke, so no owner is cached between calls.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
