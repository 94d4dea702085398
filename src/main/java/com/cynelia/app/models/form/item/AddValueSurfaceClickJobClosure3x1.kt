/*
 * Builds a SurfaceModelData from the surface's current areas and unit, then starts coroutines on
 * the UI dispatcher: one collects the picker's dismiss flow, one collects its selection flow, and
 * one publishes the data into the controller's FormState. All three are launched in the given
 * scope rather than the invocation's coroutineScope, so invoke returns right after launching them.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.getUiDispatcher
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.models.form.data.SurfaceModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddValueSurfaceClickJobClosure3x1(
    private val surface: AddValue.Surface,
    private val scope: CoroutineScope,
    private val controller: IJob,
    private val emitter: suspend (Areas) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val data = SurfaceModelData(
            areas = this.surface.value ?: Areas(),
            unit = this.surface.unit ?: ""
        )
        // Dismissing the surface picker clears the surface data from the form state
        scope.launch(getUiDispatcher()) {
            data.dismissFlow.collect {
                (controller as IUpdatable<FormState, FormEvent>).update { it.copy(surfaceData = null) }
            }
        }

        // No area means deletion, index -1 means a new area, otherwise an edit
        scope.launch(getUiDispatcher()) {
            data.selectedFlow.collect { areas ->
                val (s, index) = areas
                if (s == null)
                    surface.listener.onSurfaceDeleted(index)
                else if (index != -1) {
                    // For an edit only the areas reach emitter; the index is not passed on.
                    emitter(s)
                }else{
                    surface.listener.onSurfaceAdded(s)
                }
            }
        }

        // Setting surfaceData is what exposes the picker data, and the dismiss collector above
        // resets it to null.
        scope.launch(getUiDispatcher()) {
            (controller as IUpdatable<FormState, FormEvent>).update {
                it.copy(surfaceData = data)
            }
        }
    }
}
