/*
 * Puts the call choices into the state's contactMultiple. They form a bloc titled with the
 * dictionary's call label, whose items are exactly the contactsLinked list given to the
 * constructor.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.storage.dictionary.Dictionary

internal class ContactDetailControllerOnInteractionClosure1x2(
    private val controller: ContactDetailController,
    private val contactsLinked: List<BottomActionItem<ContactsCommunication>>
) : (ContactDetailState) -> ContactDetailState {
    override fun invoke(state: ContactDetailState): ContactDetailState {
        // The list is used as passed in, without filtering, so an empty contactsLinked yields a
        // titled bloc with no items.
        val communicationAction = BottomActionBloc(
            controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.call),
            contactsLinked
        )
        return state.copy(contactMultiple = communicationAction)
    }
}
