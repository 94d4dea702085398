/*
 * Stores a new AddressItem in the state, which opens the address editor for the type carried by
 * the interaction.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.location.AddressItem

/** State update that opens the address editor for the requested type. */
internal class RequestEditionControllerOnInteractionClosure33x1(private val interaction: RequestEditionInteraction) : (RequestEditionState) -> RequestEditionState {
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        // The interaction must be OnDialogAddressClicked or the cast throws ClassCastException;
        // only dialogAddressItem changes.
        return requestEditionState.copy(
            dialogAddressItem = AddressItem(
                type = (interaction as RequestEditionInteraction.OnDialogAddressClicked).type,
                startValue = ""
            )
        )
    }
}
