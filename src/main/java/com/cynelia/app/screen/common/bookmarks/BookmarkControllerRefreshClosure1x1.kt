/*
 * Suspend action that captures a counter, an optional action flag and a product list, then writes
 * them into the controller's state through updateState; the scope argument is not used.
 */
package com.cynelia.app.screen.common.bookmarks

import com.cynelia.app.models.product.list.ProductItem
import kotlinx.coroutines.CoroutineScope

class BookmarkControllerRefreshClosure1x1(
    private val controller: BookmarkController,
    private val counter: Int,
    private val actionEnabled: Boolean?,
    private val listBlocs: List<ProductItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A counter of 0 becomes an empty label and 5 becomes "5"; a null actionEnabled keeps the
        // current value.
        controller.updateState { ui ->
            ui.copy(
                counter = if (counter == 0) "" else counter.toString(),
                actionEnabled = actionEnabled ?: ui.actionEnabled,
                products = listBlocs
            )
        }
    }
}
