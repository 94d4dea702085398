/*
 * Sets dialogAddressItem to null in a copy of the state, closing the editor that the open-address
 * update filled.
 */
package com.cynelia.app.screen.common.requests.edition

/** State update that closes the address editor. */
internal object RequestEditionControllerOnInteractionClosure34x1 : (RequestEditionState) -> RequestEditionState {
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        return requestEditionState.copy(
            dialogAddressItem = null
        )
    }
}
