/*
 * Function object that returns the activity's ViewModelStore, read at each call rather than
 * captured at construction.
 */
package com.cynelia.app.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
