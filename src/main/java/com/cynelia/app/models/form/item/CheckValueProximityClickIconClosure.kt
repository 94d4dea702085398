/*
 * A suspend block that subscribes to the proximity data's dismissal flow and sends a state update
 * for each emission. Because collect suspends, it keeps running until the flow completes or its
 * coroutine is cancelled.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ProximityModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.CoroutineScope

internal class CheckValueProximityClickIconClosure(
    private val proximityData: ProximityModelData,
    private val controller: IUpdatable<FormState, FormEvent>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the proximity data from the state on every dismissal
        proximityData.dismissFlow.collect {
            // Only proximityData is reset; copy keeps every other FormState field unchanged.
            controller.update { state -> state.copy(proximityData = null) }
        }
    }
}
