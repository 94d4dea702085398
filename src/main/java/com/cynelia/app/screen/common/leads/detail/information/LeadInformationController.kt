/*
 * Builds and drives the information tab of a lead's detail screen. When a lead arrives through
 * onLeadUpdated, the controller loads the lead's customer and associated contact, then rebuilds up
 * to five display blocks on the UI dispatcher and stores them in state. The blocks are a summary,
 * the message, the received contact, general info and a close or reopen button. User interactions
 * do one of three things: open platform actions (call, SMS, WhatsApp, mail, copy), send events, or
 * run lead updates. An update's outcome is written into state, and a failure also shows an error
 * toast. onLeadUpdated must run before any interaction that reads the lateinit lead.
 */
package com.cynelia.app.screen.common.leads.detail.information

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.lead.Customer
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.extensions.replaceAll
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.leads.LeadContactType
import com.cynelia.app.models.leads.detail.LeadDetailBloc
import com.cynelia.app.models.leads.detail.LeadDetailItem
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.leads.detail.LeadDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetSubOriginByIdUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.leads.AddOrUpdateLeadUseCase
import com.cynelia.app.useCases.leads.GetLeadContactCommunicationsUseCase
import com.cynelia.app.useCases.leads.GetLeadCustomerByIdUseCase
import com.cynelia.app.useCases.leads.UpdateLeadContactUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LeadInformationController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase,
    private val getSubOriginByIdUseCase: GetSubOriginByIdUseCase,
    private val getLeadCustomerByIdUseCase: GetLeadCustomerByIdUseCase,
    private val getContactNullableByIdUseCase: GetContactNullableByIdUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase,
    private val updateLeadContactUseCase: UpdateLeadContactUseCase,
    private val addOrUpdateLeadUseCase: AddOrUpdateLeadUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    internal val getLeadContactCommunicationsUseCase: GetLeadContactCommunicationsUseCase
) : Controller<LeadInformationState, LeadInformationEvent, LeadInformationInteraction>(scope, toLog = false),
    LeadDetailController.LeadDetailInterface {
    /**
     * Lets callers supply only the coroutine scope; each use case is created with its no-argument
     * constructor.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetLabelUseCase(),
        GetSubOriginByIdUseCase(),
        GetLeadCustomerByIdUseCase(),
        GetContactNullableByIdUseCase(),
        GetAgencyNullableByIdUseCase(),
        GetUserNullableByIdUseCase(),
        UpdateLeadContactUseCase(),
        AddOrUpdateLeadUseCase(),
        DisplayToastUseCase(),
        GetLeadContactCommunicationsUseCase()
    )

    override suspend fun computeInitialState(): LeadInformationState {
        // Starts with no blocks and the flag set to true; refresh replaces the block list once a
        // lead has been delivered.
        return LeadInformationState(emptyList(), true)
    }

    /**
     * Assigned only in onLeadUpdated; RemoveContact, ToggleClose or block building before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var lead: Lead
    /**
     * A null customer removes the received-contact block entirely and leaves the language row
     * empty, so that row is dropped too.
     */
    internal var customer: Customer? = null
    /**
     * Decides whether the received-contact block ends with an add item or a contact item, and
     * whether DisplayAssociatedContact does anything.
     */
    private var contact: Contact? = null
    /**
     * Sequential block id counter, reset to 0 on each rebuild so the built blocks get ids 0, 1, 2
     * and so on in display order.
     */
    private var currentBlocId: Int = 0

    override fun onInteraction(interaction: LeadInformationInteraction) {
        when (interaction) {
            // Contact items trigger no action here
            is LeadInformationInteraction.Contact -> when (interaction.item.type) {
                LeadContactType.NONE -> {}
                LeadContactType.EMAIL -> {}
                LeadContactType.MOBILE -> {}
                LeadContactType.PHONE -> {}
            }

            LeadInformationInteraction.AddAssociateContact -> scope.launch(uiDispatcher) {
                // The event receives the controller itself rather than any item data.
                sendEvent(LeadInformationControllerOnInteractionClosure1x1(this@LeadInformationController))
            }

            is LeadInformationInteraction.DisplayUser -> {
                // Users with no id to open are ignored and no event is sent.
                if (interaction.item.openUserId == null) return

                scope.launch(uiDispatcher) {
                    sendEvent(LeadInformationControllerOnInteractionClosure5x1(interaction))
                }
            }

            is LeadInformationInteraction.OnContactCommunication -> {
                // A NONE communication has nothing to act on, so state stays unchanged.
                if (interaction.type == LeadContactType.NONE) return

                scope.launch(uiDispatcher) {
                    updateState(LeadInformationControllerOnInteractionClosure7x1(this@LeadInformationController, interaction))
                }
            }

            LeadInformationInteraction.OnContactCommunicationDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadInformationControllerOnInteractionClosure8x1)
            }

            is LeadInformationInteraction.Copy -> {
                // The copy runs synchronously on the calling thread; the confirmation text is
                // looked up and shown as a clipboard toast only afterwards, inside the coroutine.
                Injector.Platform.openManager.openCopy(interaction.item.label, interaction.item.value)

                scope.launch(uiDispatcher) {
                    val message = getDictionaryLabelUseCase.invoke(
                        labelKey = Dictionary.Labels.copied_to_the_clipboard
                    )

                    displayToastUseCase.invoke(
                        message = message,
                        type = ToastGenericType.CLIPBOARD,
                    )
                }
            }

            // With no associated contact loaded, let never runs and the interaction is dropped
            // silently.
            LeadInformationInteraction.DisplayAssociatedContact -> contact?.let {
                scope.launch(uiDispatcher) {
                    sendEvent(LeadInformationControllerOnInteractionClosure2x1x1(it))
                }
            }

            LeadInformationInteraction.RemoveContact -> scope.launch(uiDispatcher) {
                // State is updated once before the call, then with one of two closures depending
                // on the result.
                updateState(LeadInformationControllerOnInteractionClosure3x1)

                // Passes null as the contact for this lead id; a null return means success, and a
                // non-null string is the message shown in the error toast.
                val failureMessage = updateLeadContactUseCase.invoke(lead.id, null)

                if (failureMessage == null) {
                    updateState(LeadInformationControllerOnInteractionClosure3x2)
                } else {
                    updateState(LeadInformationControllerOnInteractionClosure3x3)
                    displayToastUseCase.invoke(
                        message = failureMessage,
                        type = ToastGenericType.ERROR,
                    )
                }
            }

            LeadInformationInteraction.ToggleClose -> scope.launch(uiDispatcher) {
                // As with RemoveContact, state is updated before the save and again once the
                // result is known.
                updateState(LeadInformationControllerOnInteractionClosure6x1)

                var stepId = lead.stepId

                // Step 4 marks a closed lead; reopening moves it back to step 3
                stepId = when (stepId == null || stepId != 4) {
                    // Worked cases: stepId 4 makes the condition false and becomes 3, while stepId
                    // 2 or null makes it true and becomes 4.
                    true -> 4
                    false -> 3
                }

                // Only stepId differs in the copy; the lead field itself is not reassigned here,
                // so it keeps the old step until onLeadUpdated delivers a new lead.
                val tmpLead = lead.copy(stepId = stepId)

                // A null result signals success and a non-null string is the error to display.
                val failureMessage = addOrUpdateLeadUseCase.invoke(tmpLead)

                if (failureMessage == null) {
                    updateState(LeadInformationControllerOnInteractionClosure6x2)
                } else {
                    updateState(LeadInformationControllerOnInteractionClosure6x3)
                    displayToastUseCase.invoke(
                        message = failureMessage,
                        type = ToastGenericType.ERROR,
                    )
                }
            }
            is LeadInformationInteraction.OnContactPhone -> {
                // The number is forwarded to the platform as is, with no formatting or validation
                // here.
                Injector.Platform.openManager.openCall(interaction.number)
            }
            is LeadInformationInteraction.OnContactSms -> {
                Injector.Platform.openManager.openMessage(interaction.number)
            }
            is LeadInformationInteraction.OnContactWhatsApp -> {
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            }
            is LeadInformationInteraction.OnContactMail -> {
                Injector.Platform.openManager.openMail(interaction.address)
            }
        }
    }

    override fun onLeadUpdated(leadUpdated: Lead?) {
        // A null lead returns early, leaving the previous lead, customer, contact and blocks
        // untouched.
        this.lead = leadUpdated ?: return

        // Both lookups run synchronously on the caller's thread before the rebuild is launched.
        this.customer = getLeadCustomerByIdUseCase.invoke(lead.id)
        this.contact = getContactNullableByIdUseCase.invoke(lead.contactId)

        refresh()
    }

    private fun refresh() {
        scope.launch(uiDispatcher) {
            // Blocks are built inside the coroutine, so they read whatever lead, customer and
            // contact are current when it runs.
            val blocs = createListBlocs()
            updateState(LeadInformationControllerRefreshClosure1x1(blocs))
        }
    }

    private fun addItemKeyValue(label: String, value: String?, userId: Int? = null): LeadDetailItem.ItemValue? {
        // Null or empty values return null so callers can drop the row with filterNotNull; userId
        // is carried into the item unchanged.
        if (value.isNullOrEmpty()) return null

        return LeadDetailItem.ItemValue(label, value, userId)
    }

    private fun addItemVertical(label: String, value: String?, type: LeadContactType = LeadContactType.NONE): LeadDetailItem.ItemVertical? {
        // Same skipping rule as addItemKeyValue; type tags the row as phone, mobile, email or
        // NONE.
        if (value.isNullOrEmpty()) return null

        return LeadDetailItem.ItemVertical(label, value, type)
    }

    private fun getPropertyLabel(property: String, field: Int?): String {
        // A null id yields an empty string, which addItemKeyValue treats as missing, so the row
        // disappears.
        if (field == null) return ""

        return getLabelUseCase.invoke(property, field)
    }

    private fun formatDate(dat: String?): String {
        // An empty result again drops the row; otherwise the string is parsed with toLDT and
        // rendered with the pattern dd/MM/yy - HH:mm.
        if (dat.isNullOrEmpty()) return ""

        return dat.toLDT().format("dd/MM/yy - HH:mm")
    }

    private fun getName(first: String?, last: String?): String {
        // Joins whichever parts are present with one space: ("A", "B") gives "A B", ("A", null)
        // gives "A", and two nulls give an empty string, which removes the row.
        return if (first != null && last != null) {
            "$first $last"
        } else if (first != null) {
            first
        } else if (last != null) {
            last
        } else {
            ""
        }
    }

    private fun isLeadClosed(): Boolean {
        // Only step 4 counts as closed; a null step counts as open.
        val stepId = lead.stepId ?: return false
        return when (stepId) {
            4 -> true
            else -> false
        }
    }

    private fun createListBlocs(): List<LeadDetailBloc> {
        // Resetting here keeps ids contiguous, because the message and received-contact blocks
        // only take an id when they are actually built and listOfNotNull drops them otherwise.
        currentBlocId = 0

        return listOfNotNull(
            getFirstBloc(),
            getMessageBloc(),
            getReceivedContactBloc(),
            getInformationBloc(),
            getButtonBloc()
        )
    }

    private fun getFirstBloc(): LeadDetailBloc {
        // The sub-origin name takes precedence when subOriginId is set, otherwise the provider
        // name is used; a missing name falls back to an empty string, which drops the row.
        val specificOrigin = if (lead.subOriginId != null) {
            getSubOriginByIdUseCase.invoke(lead.subOriginId!!)?.name
        }
        else {
            if (lead.provider == null) {
                ""
            }
            else {
                lead.provider?.name
            }
        } ?: ""

        val values2 = listOf(
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.date),
                value = formatDate(lead.receivedAt)
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.type),
                value = getPropertyLabel("lead_type", lead.typeId)
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.step),
                value = getPropertyLabel("lead_step", lead.stepId)
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.origin),
                value = getPropertyLabel("referral", lead.originId)
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.specific_origin),
                value = specificOrigin
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.language),
                value = customer?.language?.uppercase() ?: ""
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.contact_means),
                value = getPropertyLabel("contact_method", lead.contactMethodId)
            )
        ).filterNotNull()

        // Puts a separator after every row except the last, so rows a, b, c become a, sep, b, sep,
        // c.
        val items = values2.map {
            listOfNotNull(
                it,
                if (it != values2.last()) LeadDetailItem.ItemSeparator else null
            )
        }.flatten()

        return LeadDetailBloc(
            id = currentBlocId++,
            items = items
        )
    }

    private fun getMessageBloc(): LeadDetailBloc? {
        // Without a message the whole block is skipped; newline characters are replaced with <br/>
        // before display.
        if (lead.message == null) return null

        val items = listOf(
            LeadDetailItem.ItemMessage(
                label = getDictionaryLabelUseCase.invoke(labelKey = Dictionary.Labels.message_capitalized),
                value = lead.message!!.replaceAll(pattern = "\n", replacement = "<br/>")
            )
        )

        return LeadDetailBloc(
            id = currentBlocId++,
            items = items
        )
    }

    private fun getReceivedContactBloc(): LeadDetailBloc? {
        // Returns null without a customer, so createListBlocs leaves this block out and it takes
        // no id.
        if (customer == null) return null

        val values = listOf(
            addItemVertical(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.lastname),
                value = customer?.lastname,
            ),
            addItemVertical(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.firstname),
                value = customer?.firstname,
            ),
            addItemVertical(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.phone),
                value = customer?.phone,
                type = LeadContactType.PHONE
            ),
            addItemVertical(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.mobile),
                value = customer?.mobile,
                type = LeadContactType.MOBILE
            ),
            addItemVertical(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.email),
                value = customer?.email,
                type = LeadContactType.EMAIL
            )
        ).filterNotNull()

        // Uses the same separator interleaving as the summary block.
        val items = values.map {
            listOf(it) + listOfNotNull(
                if (it != values.last()) LeadDetailItem.ItemSeparator else null
            )
        }.flatten()

        // Appended after the rows: an add item when no contact is linked, otherwise an item
        // labeled with the contact's joined name.
        val addContact = if (contact == null) {
            LeadDetailItem.ItemAdd(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.add_a_similar_contact)
            )
        } else {
            val name = getName(contact!!.firstName, contact!!.lastName)
            LeadDetailItem.ItemContact(
                label = name
            )
        }

        return LeadDetailBloc(
            id = currentBlocId++,
            label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.received_contact_information),
            items = items + addContact
        )
    }

    private fun getInformationBloc(): LeadDetailBloc {
        // Each lookup may return null; a missing agency or user simply yields an empty or null
        // value, and its row is dropped.
        val agency: Agency? = getAgencyByIdUseCase.invoke(lead.agencyId)
        val user: User? = getUserNullableByIdUseCase.invoke(lead.userId)
        val openedBy: User? = getUserNullableByIdUseCase.invoke(lead.openedBy)
        val assignBy: User? = getUserNullableByIdUseCase.invoke(lead.assignBy)

        // Only the opened-by and assigned-by rows carry a user id; the agency, assigned-to and
        // date rows pass none.
        val values = listOf(
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.agency),
                value = agency?.name
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.assigned_to),
                value = getName(first = user?.firstname, last = user?.lastname)
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.opened_by),
                value = getName(first = openedBy?.firstname, last = openedBy?.lastname),
                userId = openedBy?.id
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.opened_at),
                value = formatDate(lead.openedAt),
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.assign_by),
                value = getName(first = assignBy?.firstname, last = assignBy?.lastname),
                userId = assignBy?.id
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.assigned_on),
                value = formatDate(lead.assignAt),
            )
        ).filterNotNull()

        // Uses the same separator interleaving, applied after null rows have been filtered out.
        val items = values.map {
            listOf(it) + listOfNotNull(
                if (it != values.last()) LeadDetailItem.ItemSeparator else null
            )
        }.flatten()

        return LeadDetailBloc(
            id = currentBlocId++,
            label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.general),
            items = items
        )
    }

    private fun getButtonBloc(): LeadDetailBloc {
        // isClosed and the label both follow the lead's step: closed shows the reopen label, and
        // any other step shows the complete label.
        val items = listOf(
            LeadDetailItem.ItemButton(
                isClosed = isLeadClosed(),
                label = getDictionaryLabelUseCase.invoke(
                    labelKey = if (isLeadClosed()) Dictionary.Labels.reopen else Dictionary.Labels.complete
                )
            )
        )

        // No heading label is set; the positional false fills the parameter that follows label.
        return LeadDetailBloc(
            id = currentBlocId++,
            label = null,
            false,
            items = items
        )
    }
}
