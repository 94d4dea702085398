/*
 * Collects counterAdditional and pushes each count, turned into text, into the form's counter flow
 * for the additional bloc's id.
 */
package com.cynelia.app.screen.main.products.filter

import com.cynelia.app.models.form.FormBlocFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ProductFilterControllerInitializeClosure(
    private val counterAdditional: Flow<Int>,
    private val controller: ProductFilterController,
    private val additionalBloc: FormBlocFlow
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        counterAdditional.collect {
            // If the form has no counter flow for that id, the safe call drops the value.
            controller.form.getFlowBlocCounter(id = additionalBloc.id)?.emit(it.toString())
        }
    }
}
