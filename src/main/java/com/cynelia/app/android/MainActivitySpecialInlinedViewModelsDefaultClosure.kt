/*
 * Function object that returns the given activity's default ViewModelProvider.Factory, read each
 * time it is invoked rather than when it is built.
 */
package com.cynelia.app.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
