/*
 * Mirrors each count from counterAdditional into the form's counter flow for additionalBloc,
 * converted to a string.
 */
package com.cynelia.app.screen.common.requests.filter

import com.cynelia.app.models.form.FormBlocFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class RequestFilterControllerInitializeClosure (
    private val counterAdditional: Flow<Int>,
    private val controller: RequestFilterController,
    private val additionalBloc: FormBlocFlow
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until counterAdditional ends; if the form has no counter flow for the bloc's
        // id, the value is dropped.
        counterAdditional.collect { value ->
            controller.form.getFlowBlocCounter(additionalBloc.id)?.tryEmit(value.toString())
        }
    }

}
