package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.location.AddressItem

/**
 * State reduction when opening the address detail interface.
 * Injects an empty [AddressItem] of the clicked type onto the state.
 */
internal class LeadEditionControllerOnInteractionClosure17x1(
    private val interaction: LeadEditionInteraction,
) : (LeadEditionState) -> LeadEditionState {
    /**
     * The address always starts with empty text. The cast requires an OnDialogAddressClicked
     * interaction.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(
        dialogAddressItem = AddressItem(
            (interaction as LeadEditionInteraction.OnDialogAddressClicked).type,
            "",
        ),
    )
}
