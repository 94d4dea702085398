/*
 * Builds the next state from the controller's categories and the new criteria blocs. The button
 * label is create_a_property when listCategories is empty, otherwise display_the_results. toList
 * copies the categories, so later edits to the controller's list leave this state unchanged.
 */
package com.cynelia.app.screen.main.home.product

import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.storage.dictionary.Dictionary

internal class ProductAllControllerGetAndDisplayMatchesClosure2(
    private val controller: ProductAllController,
    private val newBlocs: List<CriteriaBloc>,
) : (ProductAllState) -> ProductAllState {
    override fun invoke(state: ProductAllState): ProductAllState {
        return state.copy(
            button = if (controller.listCategories.isEmpty()) {
                controller.getDictionaryLabelUseCase(Dictionary.Labels.create_a_property)
            } else {
                controller.getDictionaryLabelUseCase(Dictionary.Labels.display_the_results)
            },
            listCategories = controller.listCategories.toList(),
            listBlocs = newBlocs,
        )
    }
}
