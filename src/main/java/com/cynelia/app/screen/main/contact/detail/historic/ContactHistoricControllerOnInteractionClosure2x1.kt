/*
 * State reducer that replaces the state's historic blocs with a list captured at construction and
 * keeps every other field.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc

internal class ContactHistoricControllerOnInteractionClosure2x1(
    private val newBlocs: List<HistoricBloc>
) : (ContactHistoricState) -> ContactHistoricState {
    override fun invoke(state: ContactHistoricState): ContactHistoricState {
        return state.copy(blocs = newBlocs)
    }
}
