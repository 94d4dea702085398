/*
 * Supplies CreationExtras for view model creation. The optional extrasProducer wins when it exists
 * and returns a non-null value; otherwise, whether the producer is null or yields null, the
 * activity's default creation extras are returned.
 */
package com.cynelia.app.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null) {
            return result
        }
        return activity.defaultViewModelCreationExtras
    }
}
