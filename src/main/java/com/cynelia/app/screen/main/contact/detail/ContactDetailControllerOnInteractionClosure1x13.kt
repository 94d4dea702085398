/*
 * Builds the contact's bottom action list and stores it in the state as listAction. Each of the
 * three items carries the controller's contactId as a string value, a label from the dictionary
 * use case, and a ContactsAction type, so whoever handles a choice can tell the three apart by
 * type and knows the contact by value.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsAction
import com.cynelia.app.storage.dictionary.Dictionary

internal class ContactDetailControllerOnInteractionClosure1x13(
    private val controller: ContactDetailController
) : (ContactDetailState) -> ContactDetailState {
    override fun invoke(state: ContactDetailState): ContactDetailState {
        // Item order is fixed here: update first, then create a history, then export. Labels are
        // looked up again on every invoke.
        val contactAction = BottomActionBloc(
            "",
            listOf(
                BottomActionItem(
                    value = controller.contactId.toString(),
                    label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.update),
                    type = ContactsAction.UPDATE
                ),
                BottomActionItem(
                    value = controller.contactId.toString(),
                    label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.create_a_history),
                    type = ContactsAction.HISTORIC
                ),
                BottomActionItem(
                    value = controller.contactId.toString(),
                    label = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.export_to_my_contacts),
                    type = ContactsAction.EXPORT
                )
            )
        )
        return state.copy(listAction = contactAction)
    }
}
