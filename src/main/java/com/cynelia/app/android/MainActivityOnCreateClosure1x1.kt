/*
 * Suspending block that collects the activity view model's event flow into a fresh EventCollector,
 * suspending until the flow ends or its coroutine is cancelled.
 */
package com.cynelia.app.android

import kotlinx.coroutines.CoroutineScope

internal class MainActivityOnCreateClosure1x1(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.event.collect(EventCollector(activity))
    }
}
