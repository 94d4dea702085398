/*
 * Collects the activity view model's state flow into a new StateCollector, suspending for as long
 * as collection lasts.
 */
package com.cynelia.app.android

import kotlinx.coroutines.CoroutineScope

internal class MainActivityOnCreateClosure2x1(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.state.collect(StateCollector(activity))
    }
}
