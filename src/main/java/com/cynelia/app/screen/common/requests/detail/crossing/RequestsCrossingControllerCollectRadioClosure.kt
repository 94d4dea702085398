/*
 * Suspending block that maps each event value from a sheet item to the CrossingFilter with that
 * ordinal and stores it as the pending selectedFilter.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.CrossingFilter

import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerCollectRadioClosure(
    private val flow: SheetItemFlow,
    private val controller: RequestsCrossingController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowEvent.collect {
            val selectedCrossingFilter = CrossingFilter.values().find { filter -> filter.ordinal == it }
            // Values matching no ordinal are ignored; nothing here emits filterFlow, so the choice
            // applies only once it does.
            selectedCrossingFilter?.let {
                controller.selectedFilter = it
            }
        }
    }
}
