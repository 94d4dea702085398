package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.sheet.SheetItemFlow

import kotlinx.coroutines.CoroutineScope

// Forwards every event of the sheet flow to the grid; never completes normally
internal class FormGridClickClosure1x5(
    private val ricohFlow: SheetItemFlow,
    private val grid: FormGrid,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the given scope's coroutine; the scope itself is not used, and cancelling that
     * coroutine is the only way this returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ricohFlow.flowEvent.collect(FormGridClickClosure1x5x1(grid))
    }
}
