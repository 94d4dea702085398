/*
 * Drives a screen that lists contacts similar to a lead and lets the user link one of them to the
 * lead or go on to create a new contact. The init block loads the contacts on the background
 * dispatcher into listAssociate, then replaces the items in the state. The initial state combines
 * dictionary labels with whatever listAssociate holds at that moment. Each interaction launches on
 * the UI dispatcher. An Associate interaction calls the update use case with the loading flag set,
 * then either sends GotoBack or shows an error toast. The other two interactions only send
 * navigation events.
 */
package com.cynelia.app.screen.common.leads.detail.information.associate

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.leads.detail.LeadAssociateItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentCountryUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.leads.GetLeadAssociateUseCase
import com.cynelia.app.useCases.leads.UpdateLeadContactUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LeadAssociateController(
    scope: CoroutineScope,
    private val leadId: Int,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLeadAssociateUseCase: GetLeadAssociateUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    private val getCurrentCountryUseCase: GetCurrentCountryUseCase,
    private val updateLeadContactUseCase: UpdateLeadContactUseCase,
    private val displayToastUseCase: DisplayToastUseCase
) : Controller<LeadAssociateState, LeadAssociateEvent, LeadAssociateInteraction>(
    scope
) {

    /**
     * Read once at construction and reused to format every contact's phone numbers in
     * getContactInfo.
     */
    private val country = getCurrentCountryUseCase()

    /**
     * Starts empty, so getListItems returns an empty list until the init load has assigned the
     * fetched contacts.
     */
    private var listAssociate: List<Contact> = listOf()

    /**
     * Builds each use case with its no-argument constructor, leaving only the scope and lead id to
     * the caller.
     */
    constructor(
        scope: CoroutineScope,
        leadId: Int
    ) : this(
        scope = scope,
        leadId = leadId,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        getLeadAssociateUseCase = GetLeadAssociateUseCase(),
        getAgencyByIdUseCase = GetAgencyNullableByIdUseCase(),
        getCurrentCountryUseCase = GetCurrentCountryUseCase(),
        updateLeadContactUseCase = UpdateLeadContactUseCase(),
        displayToastUseCase = DisplayToastUseCase()
    )

    init {
        // The contacts are fetched off the UI thread, and the items are rebuilt from the new list
        // only after the assignment.
        scope.launch(backgroundDispatcher) {
            listAssociate = getLeadAssociateUseCase(leadId)
            updateState { state ->
                state.copy(
                    items = getListItems()
                )
            }
        }
    }

    /**
     * items reflects listAssociate at the moment this runs, so it is empty unless the init load
     * has already finished; the init block's update fills it in later.
     */
    override suspend fun computeInitialState() = LeadAssociateState(
        title = getDictionaryLabelUseCase(Dictionary.Labels.associate_a_similar_contact),
        buttonLabel = getDictionaryLabelUseCase(Dictionary.Labels.create_a_contact),
        empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_similar),
        items = getListItems()
    )

    override fun onInteraction(interaction: LeadAssociateInteraction) {
        when (interaction) {
            is LeadAssociateInteraction.Associate -> {
                scope.launch(uiDispatcher) {
                    // loading is set before the suspend call and cleared in both branches, so it
                    // never stays true after a returned result.
                    updateState { state ->
                        state.copy(
                            loading = true
                        )
                    }

                    // A null result means the contact was linked; any non-null string is used
                    // directly as the toast message.
                    val associateError: String? = updateLeadContactUseCase(
                        leadId = leadId,
                        contactId = interaction.contactId
                    )

                    if (associateError == null) {
                        updateState { state ->
                            state.copy(
                                loading = false
                            )
                        }
                        // Leaves the screen only after a successful link; on error the user stays
                        // to retry.
                        doBack()
                    } else {
                        updateState { state ->
                            state.copy(
                                loading = false
                            )
                        }
                        displayToastUseCase(
                            message = associateError,
                            type = ToastGenericType.ERROR
                        )
                    }

                }
            }

            is LeadAssociateInteraction.CreateContact -> {
                scope.launch(uiDispatcher) {
                    // Passes the lead id so the create screen can attach the new contact to this
                    // lead.
                    sendEvent { LeadAssociateEvent.OpenCreateContact(leadId) }
                }
            }

            LeadAssociateInteraction.Close -> {
                scope.launch(uiDispatcher) {
                    doBack()
                }
            }
        }
    }

    private suspend fun doBack() {
        sendEvent { LeadAssociateEvent.GotoBack }
    }

    // ---------------------------- Common --------------------------------

    internal fun getListItems(): List<LeadAssociateItem> {
        // Sized to the contact count, since each contact becomes exactly one item.
        val items = ArrayList<LeadAssociateItem>(listAssociate.size)
        listAssociate.forEach {
            // The button label is looked up again for each contact, and the name is the first and
            // last name joined by a space.
            items.add(
                LeadAssociateItem(
                    id = it.id,
                    name = "${it.firstName} ${it.lastName}",
                    info = getContactInfo(it),
                    button = getDictionaryLabelUseCase(Dictionary.Labels.associate)
                )
            )
        }
        return items
    }

    /**
     * Builds up to three lines: agency name, formatted phones, then email. Blank parts and a
     * missing agency are dropped. For example, agency A, mobile M, blank phone and email E give
     * "A\nM\nE". With both phones blank, the middle part becomes an empty string, which the outer
     * filter removes.
     */
    private fun getContactInfo(contact: Contact): String {
        val agency = getAgencyByIdUseCase(contact.agencyId)
        return listOfNotNull(
            agency?.name,
            listOfNotNull(
                Injector.Platform.toolsManager.formatPhoneNumberE164(
                    phone = contact.mobile,
                    country = country
                ),
                Injector.Platform.toolsManager.formatPhoneNumberE164(
                    phone = contact.phone,
                    country = country
                )
            ).filter { it.trim().isNotEmpty() }
                .joinToString(prefix = "", postfix = "", separator = " / "),
            contact.email
        ).filter { it.trim().isNotEmpty() }
            .joinToString(prefix = "", postfix = "", separator = "\n")
    }
    // ------------------- END Common ---------------------
}
