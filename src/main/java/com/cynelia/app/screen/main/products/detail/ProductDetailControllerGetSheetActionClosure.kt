/*
 * Suspend block that collects the sheet's dismissFlow until it ends or is cancelled. Each
 * dismissal clears sheetAction through SheetDismissCollector.
 */
package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.models.form.sheet.SheetData

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailControllerGetSheetActionClosure(
    private val data: SheetData,
    private val controller: ProductDetailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        data.dismissFlow.collect(SheetDismissCollector(controller))
    }
}
