/*
 * Collects a sheet's event flow and maps each event onto the controller's sort and order, then
 * resets and redisplays products. The scope argument is unused.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ProductSort
import kotlinx.coroutines.CoroutineScope

internal class ProductsControllerCollectClosure(
    private val flow: SheetItemFlow,
    private val controller: ProductsController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowEvent.collect { value ->
            val sheetItemId = (flow.flowItem.value as SheetItem).id
            // The item id is matched to an enum ordinal. An id with no match leaves currentSort as
            // it was.
            ProductSort.values().firstOrNull { it.ordinal == sheetItemId }?.let { controller.currentSort = it }
            BottomSortType.values().firstOrNull { it.ordinal == value }?.let { controller.currentOrder = it }
            // Runs even when neither lookup matched.
            controller.resetAndDisplay()
        }
    }
}
