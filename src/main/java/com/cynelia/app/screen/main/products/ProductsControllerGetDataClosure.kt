/*
 * Each time the sheet's dismissFlow emits, this removes the sheet from the controller state.
 * Collection suspends until that flow completes or is cancelled.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.form.sheet.SheetData
import kotlinx.coroutines.CoroutineScope

internal class ProductsControllerGetDataClosure(
    private val data: SheetData,
    private val controller: ProductsController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        data.dismissFlow.collect {
            controller.updateState { state -> state.copy(sheet = null) }
        }
    }
}
