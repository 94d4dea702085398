/*
 * A suspend block that collects selectedFlow and, for each selected proximity, rebuilds the form
 * check around it, emits it, and then calls the owner's edit callback.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ProximityModelData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class CheckValueProximityClickIconClosure2(
    private val proximityData: ProximityModelData,
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormCheck,
    private val owner: CheckValue.Proximity
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        proximityData.selectedFlow.collect { proximity ->
            val check = formItem.copy(
                data = formItem.data.copy(
                    checkValue = owner.copy(proximity)
                )
            )
            // Every rebuild starts from the captured formItem, not from the previous emission. The
            // emit happens before the callback, so the callback sees the flow already updated.
            flow.emit(check)
            owner.onProximityEdited.invoke(proximity)
        }
    }
}
