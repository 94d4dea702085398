package com.cynelia.app.screen.main.products.detail.historic

/**
 * A stateless reducer that clears contactCommunications and leaves every other state field
 * unchanged.
 */
internal object ProductHistoricControllerOnInteractionClosure4x1 : (ProductHistoricState) -> ProductHistoricState {
    override fun invoke(state: ProductHistoricState): ProductHistoricState {
        return state.copy(contactCommunications = null)
    }
}
