/*
 * A suspend block that puts the given proximity data into the form state through the controller,
 * in one update.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ProximityModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.CoroutineScope

internal class CheckValueProximityClickIconClosure3(
    private val controller: IUpdatable<FormState, FormEvent>,
    private val proximityData: ProximityModelData
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // copy keeps the other state fields; a later update that sets proximityData to null clears
        // it again.
        controller.update { state -> state.copy(proximityData = proximityData) }
    }
}
