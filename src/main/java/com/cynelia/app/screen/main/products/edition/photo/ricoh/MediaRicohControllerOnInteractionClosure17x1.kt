/*
 * State reducer that shows the connection screen in its in-progress form while a connection is
 * attempted.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary

internal class MediaRicohControllerOnInteractionClosure17x1(private val controller: MediaRicohController): ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // The connection state is built anew rather than copied, so nothing from the previous
        // connection state is kept, and the title, description and button text all come from
        // dictionary labels.
        return state.copy(
            screen = RicohScreenType.CONNECTION,
            connection = MediaRicohConnectionState(
                type = RicohConnectionType.IN_PROGRESS,
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.connecting),
                description = controller.getDictionaryLabelUseCase(Dictionary.Labels.please_wait_while_the_connection),
                buttonAction = controller.getDictionaryLabelUseCase(Dictionary.Labels.new_attempt),
            ),
        )
    }
}
