/*
 * Fills a residence's contact tab. The parent detail controller pushes a residence in. Its
 * occupants are split into two labelled sections, and each occupant is matched to a stored
 * contact. The sections are then written to state and the progress flag is cleared. Interactions
 * either set or clear the communication options in state, or pass a number or address to the
 * platform open manager.
 */
package com.cynelia.app.screen.common.residences.detail.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.datas.model.db.residence.ResidenceOccupant
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.residence.detail.ResidenceContactList
import com.cynelia.app.models.residence.detail.ResidenceContactSection
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCaseOld
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResidenceContactController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase,
    internal val getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld,
    private val getContactByIdUseCase: GetContactNullableByIdUseCase,
) : Controller<ResidenceContactState, Unit, ResidenceContactInteraction>(
    scope = scope
), ResidenceDetailController.ResidenceDetailInterface {

    /**
     * Builds each use case with its no-argument constructor, so callers only pass the scope.
     */
    constructor(
        scope: CoroutineScope
    ) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetLabelUseCase(),
        GetContactCommunicationsUseCaseOld(),
        GetContactNullableByIdUseCase()
    )

    /**
     * Assigned only in onResidenceUpdated with a non-null value, and read only by setLists after
     * that assignment.
     */
    private lateinit var residence: Residence

    /**
     * Starts with no contacts and in progress until the first residence arrives.
     */
    override suspend fun computeInitialState() = ResidenceContactState(
        contacts = emptyList(),
        empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_contacts),
        inProgress = true
    )

    override fun onInteraction(interaction: ResidenceContactInteraction) {
        // The two communication cases change state inside a coroutine on uiDispatcher. The other
        // cases call the platform open manager directly and leave state unchanged.
        when (interaction) {
            is ResidenceContactInteraction.OnContactCommunication -> scope.launch(uiDispatcher) {
                // Loads the communications for the tapped contact id with the DEFAULT open type
                // and stores the result for the view.
                updateState { state ->
                    state.copy(
                        contactCommunications =
                        getContactCommunicationsUseCase(interaction.id, ContactOpenType.DEFAULT)
                    )
                }
            }
            // Resets contactCommunications to null, undoing the value stored by
            // OnContactCommunication.
            ResidenceContactInteraction.OnContactCommunicationDismissed -> scope.launch(uiDispatcher) {
                updateState { state ->
                    state.copy(contactCommunications = null)
                }
            }
            is ResidenceContactInteraction.OnContactPhone ->
                Injector.Platform.openManager.openCall(interaction.number)
            is ResidenceContactInteraction.OnContactSms ->
                Injector.Platform.openManager.openMessage(interaction.number)
            is ResidenceContactInteraction.OnContactWhatsApp ->
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            is ResidenceContactInteraction.OnContactCopy ->
                Injector.Platform.openManager.openCopy("contact_number", interaction.number)
            is ResidenceContactInteraction.OnContactMail ->
                Injector.Platform.openManager.openMail(interaction.address)
        }
    }

    override fun onResidenceUpdated(residenceUpdated: Residence?) {
        // A null update is ignored, so the previous sections stay. If no residence has arrived
        // yet, state stays in progress.
        if (residenceUpdated == null) return
        this.residence = residenceUpdated
        setLists()
    }

    private fun setLists() {
        // Occupant type ids shown in the occupant section; all others go to the contact section
        val priorityTypes = listOf(1, 3, 7)

        // Example: occupants with typeIds 1, 2, 7 and null go as 1 and 7 to priority. The ones
        // with 2 and null go to the others, since null is not in the list.
        val priorityContacts = residence.occupants.filter { it.typeId in priorityTypes }
        // Membership is checked with equals on ResidenceOccupant. This is the complement of the
        // priority filter only as far as equals tells occupants apart.
        val otherContacts = residence.occupants.filter { it !in priorityContacts }
        val residenceContactList: MutableList<ResidenceContactSection> = mutableListOf()

        if (priorityContacts.isNotEmpty()) {
            // Occupants with no contactId or no matching contact are dropped by mapNotNull.
            val residenceContacts = priorityContacts.mapNotNull { contact ->
                createContactList(contact)
            }

            // A section whose occupants all fail to resolve is left out. If both are left out,
            // contacts ends up empty. When both are present, the occupant section comes before the
            // contact section.
            if (residenceContacts.isNotEmpty())
                residenceContactList.add(ResidenceContactSection(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.occupant),
                    list = residenceContacts
                ))
        }

        if (otherContacts.isNotEmpty()) {
            val residenceContacts = otherContacts.mapNotNull { contact ->
                createContactList(contact)
            }

            if (residenceContacts.isNotEmpty())
                residenceContactList.add(ResidenceContactSection(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.contact_capitalized),
                    list = residenceContacts
                ))
        }

        // Runs on every residence update, replacing the whole contact list; inProgress is
        // switched off once real data has been computed.
        scope.launch(uiDispatcher) {
            // toList copies the mutable list, so the state does not share the list being built
            // here.
            updateState { state -> state.copy(contacts = residenceContactList.toList(), inProgress = false) }
        }
    }

    private fun createContactList(person: ResidenceOccupant): ResidenceContactList? {
        // Returns null when the occupant has no contactId or the lookup finds no contact; callers
        // drop these nulls.
        val contactId = person.contactId ?: return null
        val contact = getContactByIdUseCase(contactId) ?: return null

        // labelBottom uses the occupant label for typeId, or an empty string if typeId or the
        // label is null. actionsEnabled is true when at least one of mobile, phone or email is
        // neither null nor empty. For example, mobile null, phone empty and email set gives true.
        return ResidenceContactList(
            id = person.id,
            contactId = contactId.toInt(),
            labelTop = ContactInjector.getContactLabelIfPro(contact),
            labelBottom = person.typeId?.let { typeId -> getLabelUseCase("occupant", typeId) } ?: "",
            actionsEnabled = listOf(contact.mobile, contact.phone, contact.email)
                .any { it.isNotNullOrEmpty() }
        )
    }
}
