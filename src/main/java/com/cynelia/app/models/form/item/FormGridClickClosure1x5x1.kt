package com.cynelia.app.models.form.item

import kotlinx.coroutines.flow.FlowCollector

// Forwards taps on the Ricoh Theta sheet item to the grid listener
internal class FormGridClickClosure1x5x1(
    private val grid: FormGrid,
) : FlowCollector<Int> {
    /**
     * The emitted value is ignored. Every emission triggers the same listener call, and nothing
     * happens when the listener is null.
     */
    override suspend fun emit(value: Int) {
        grid.data.listener?.connectToRicohTheta()
    }
}
