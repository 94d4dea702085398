package com.cynelia.app.models.form.item

import com.cynelia.app.datas.model.db.common.Areas
import kotlinx.coroutines.flow.MutableStateFlow

class AddValueSurfaceClickClosure2(
    private val flow: MutableStateFlow<FormItem>,
    private val surface: AddValue.Surface,
    private val formItem: FormSurface
) : suspend (Areas) -> Unit {
    /**
     * Lets the listener build the edited item, then pushes it into the shared state flow; a null
     * item leaves the flow unchanged.
     */
    override suspend fun invoke(areas: Areas) {
        val editedItem = surface.listener.onSurfaceEdited(formItem, areas)
        flow.emit(editedItem ?: return)
    }
}
