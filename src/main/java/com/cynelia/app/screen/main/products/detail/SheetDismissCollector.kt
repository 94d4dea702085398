/*
 * Collector that clears sheetAction each time a sheet dismissal is emitted, by applying
 * ClearSheetActionState through the controller.
 */
package com.cynelia.app.screen.main.products.detail

import kotlinx.coroutines.flow.FlowCollector

internal class SheetDismissCollector(
    private val controller: ProductDetailController
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) { controller.updateState(ClearSheetActionState) }
}
