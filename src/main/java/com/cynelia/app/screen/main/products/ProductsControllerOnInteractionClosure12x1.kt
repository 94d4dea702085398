/*
 * Reducer that removes every id -2 item and appends one new item titled with the refineSearch
 * dictionary label.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.storage.dictionary.Dictionary

internal class ProductsControllerOnInteractionClosure12x1(private val controller: ProductsController) : (ProductsState) -> ProductsState {
    /**
     * For ids [5, -2, 7] the result is [5, 7, -2]. With no -2 present, one is still appended.
     */
    override fun invoke(state: ProductsState): ProductsState {
        // Moves the refine-search item (id -2) to the end of the list
        val items = state.items.filter { it.id != -2 } + ProductItem(-2, title = controller.getDictionaryLabelUseCase(Dictionary.Labels.refineSearch))

        return state.copy(items = items)
    }
}
