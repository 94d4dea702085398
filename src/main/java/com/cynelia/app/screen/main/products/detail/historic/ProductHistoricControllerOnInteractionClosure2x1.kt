/*
 * Reduces the state by replacing its blocs with the list captured at construction. Every other
 * field is kept.
 */
package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc

internal class ProductHistoricControllerOnInteractionClosure2x1(
    private val newBlocs: List<HistoricBloc>
) : (ProductHistoricState) -> ProductHistoricState {
    
    override fun invoke(state: ProductHistoricState): ProductHistoricState {
        return state.copy(blocs = newBlocs)
    }
}
