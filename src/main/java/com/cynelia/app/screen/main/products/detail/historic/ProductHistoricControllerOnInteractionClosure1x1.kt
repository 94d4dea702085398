/*
 * Reduces the state by loading the contact communications of the interaction's id with the default
 * open type. All other state fields are left as they were.
 */
package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.models.contact.ContactOpenType

internal class ProductHistoricControllerOnInteractionClosure1x1(
    private val controller: ProductHistoricController,
    private val interaction: ProductHistoricInteraction
) : (ProductHistoricState) -> ProductHistoricState {
    
    override fun invoke(state: ProductHistoricState): ProductHistoricState {
        // The cast throws unless the interaction is OnContactCommunication, so this reducer must
        // only be built for that case.
        val onContactInteraction = interaction as ProductHistoricInteraction.OnContactCommunication
        return state.copy(
            contactCommunications = controller.getContactCommunicationsUseCase(
                id = onContactInteraction.id,
                openType = ContactOpenType.DEFAULT
            )
        )
    }
}
