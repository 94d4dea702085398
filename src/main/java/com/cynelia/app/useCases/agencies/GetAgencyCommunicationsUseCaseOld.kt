/*
 * Builds the bottom-action bloc of contact options for one agency read from local agency storage.
 * Each non-empty phone, email and url becomes one item, in that order, with its label from the
 * dictionary label use case, and the agency name becomes the title.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

class GetAgencyCommunicationsUseCaseOld constructor(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
) {
    operator fun invoke(agencyId: Int): BottomActionBloc<ContactsCommunication> {
        val agency = Injector.Storage.userStorage.provideAgencyLocalStorage()
            .getAgencyById(agencyId)

        val items = mutableListOf<BottomActionItem<ContactsCommunication>>()
        // When no agency matches the id, no items are added and the list stays empty.
        agency?.let {
            // Each field is added only after isNotNullOrEmpty passes, and the !! below relies on
            // that check; a phone and a url with no email give two items, PHONE then WEB.
            if (it.phone.isNotNullOrEmpty()) {
                items.add(
                    BottomActionItem(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.call),
                    value = it.phone!!,
                    type = ContactsCommunication.PHONE
                    )
                )
            }

            if (it.email.isNotNullOrEmpty()) {
                items.add(
                    BottomActionItem(
                        label = getDictionaryLabelUseCase(Dictionary.Labels.mail),
                        value = it.email!!,
                        type = ContactsCommunication.MAIL
                    )
                )
            }

            if (it.url.isNotNullOrEmpty()) {
                items.add(
                    BottomActionItem(
                        label = getDictionaryLabelUseCase(Dictionary.Labels.access_the_site),
                        value = it.url!!,
                        type = ContactsCommunication.WEB
                    )
                )
            }
        }

        // A missing agency gives an empty title and an empty list rather than null; toList hands
        // out a new read-only list instead of the working one.
        return BottomActionBloc(title = agency?.name ?: "", listItems = items.toList())
    }
}
