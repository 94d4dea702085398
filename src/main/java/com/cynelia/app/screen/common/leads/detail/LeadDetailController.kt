/*
 * Drives a lead detail screen. It builds the tab state from dictionary labels, loads the lead by
 * id on a background dispatcher, and hands the loaded lead to the information, request and product
 * child controllers. Edited leads from LeadInjector.editionFlow are passed to the same children,
 * but do not change this controller's own state. User interactions become state updates or one-off
 * events, each launched on the UI dispatcher.
 */
package com.cynelia.app.screen.common.leads.detail

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.leads.detail.LeadContact
import com.cynelia.app.models.leads.detail.LeadDetailTabItem
import com.cynelia.app.screen.common.injectors.LeadInjector
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationController
import com.cynelia.app.screen.common.leads.detail.product.LeadProductController
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

class LeadDetailController(
    scope: CoroutineScope,
    internal val leadId: Int,
    private val displayToastUseCase: DisplayToastUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
) : EntityController<LeadDetailState, LeadDetailEvent, LeadDetailInteraction>(scope, leadId) {

    /**
     * Convenience constructor that creates new toast and label use cases, so callers only pass the
     * scope and lead id.
     */
    constructor(
        scope: CoroutineScope,
        leadId: Int
    ) : this(
        scope,
        leadId,
        DisplayToastUseCase(),
        GetDictionaryLabelUseCase(),
    )

    /**
     * Assigned only by bindData after a successful load. After an error it stays uninitialized,
     * which is why OnContactCopy checks it.
     */
    internal lateinit var lead: Lead

    val leadInformationController = LeadInformationController(scope)
    val leadRequestController = LeadRequestController(scope)
    val leadProductController = LeadProductController(scope)
    /**
     * Each lead update, whether from the initial load or from the edition flow, goes to all three
     * children in this order.
     */
    private val listController = listOf<LeadDetailInterface>(
        leadInformationController,
        leadRequestController,
        leadProductController
    )

    interface LeadDetailInterface {
        fun onLeadUpdated(leadUpdated: Lead?)
    }

    /**
     * listOfNotNull gets three non-null items here, so tabs always has three entries and first()
     * is the Information tab.
     */
    override suspend fun computeInitialState(): LeadDetailState {
        val tabs = listOfNotNull(
            LeadDetailTabItem.Information(getDictionaryLabelUseCase(Dictionary.Labels.lead)),
            LeadDetailTabItem.Request(getDictionaryLabelUseCase(Dictionary.Labels.request_capitalized)),
            LeadDetailTabItem.Product(getDictionaryLabelUseCase(Dictionary.Labels.properties_capitalized))
        )
        // Contact and step start empty. bindData later passes the contact it builds to a state
        // update.
        return LeadDetailState(
            contact = LeadContact(
                "",
                "",
            ),
            step = "",
            currentTabItem = tabs.first(),
            listTabItem = tabs
        )
    }

    init {
        // shareIn with SharingStarted.Eagerly starts collecting at once for the scope's lifetime,
        // even without subscribers; without it, onEach would never run. Because of flowOn, the
        // children receive edits on Dispatchers.Default.
        LeadInjector.editionFlow
            .onEach { newLead: Lead ->
                println("UPDATE LEAD DETAIL")
                listController.forEach {
                    it.onLeadUpdated(newLead)
                }
            }
            .flowOn(Dispatchers.Default)
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly
            )

        // bindData runs on this background dispatcher too, so lead is assigned and the children
        // are notified off the UI thread.
        scope.launch(backgroundDispatcher) {
            val leadEntity = DataInjector.Manager.leadManager.getLead(leadId)
            bindData(leadEntity)
        }
    }

    override fun onInteraction(interaction: LeadDetailInteraction) {
        when (interaction) {
            is LeadDetailInteraction.GoBack -> {
                scope.launch(uiDispatcher) {
                    sendEvent(LeadDetailControllerOnInteractionClosure1x1)
                }
            }

            LeadDetailInteraction.OnContactCopy -> {
                // Reads the lateinit lead, so the copy is ignored if it comes before bindData
                // has stored a lead, or when loading ended in an error.
                if (!::lead.isInitialized) return
                // Copies the lead id as text under the "lead_contact_ref" key, then shows a
                // clipboard toast.
                Injector.Platform.openManager.openCopy("lead_contact_ref", lead.id.toString())
                scope.launch(uiDispatcher) {
                    displayToastUseCase(
                        getDictionaryLabelUseCase(Dictionary.Labels.copied_to_the_clipboard),
                        ToastGenericType.CLIPBOARD
                    )
                }
            }

            LeadDetailInteraction.OnTabInformation -> {
                scope.launch(uiDispatcher) {
                    updateState(LeadDetailControllerOnInteractionClosure3x1)
                }
            }

            LeadDetailInteraction.OnTabRequest -> {
                scope.launch(uiDispatcher) {
                    updateState(
                        LeadDetailControllerOnInteractionClosure4x1
                    )
                }
            }

            LeadDetailInteraction.OnTabProduct -> {
                scope.launch(uiDispatcher) {
                    updateState(
                        LeadDetailControllerOnInteractionClosure5x1
                    )
                }
            }

            LeadDetailInteraction.OnEditRequest -> {
                scope.launch(uiDispatcher) {
                    sendEvent(LeadDetailControllerOnInteractionClosure6x1(this@LeadDetailController))
                }
            }
        }
    }

    private fun bindData(
        DataEntity: DataEntity
    ) {

        // On error, the entity's error is shown as a toast and nothing else happens: lead stays
        // unset and the children are not notified.
        if (DataEntity.error != null) {
            displayToastUseCase(DataEntity.error, ToastGenericType.ERROR)
        } else {
            // Any result without an error is taken to be a DataOneEntity that wraps a Lead.
            lead = ((DataEntity as DataOneEntity).entity as Lead)
            // For example, a customer with first name "Jo", no last name and lead id 42 gives
            // LeadContact("Jo", "#42"). A lead with no customer gives two empty strings.
            val contact = lead.customer?.let {
                LeadContact(
                    getName(it.firstname, it.lastname),
                    "#" + lead.id.toString(),
                )
            } ?: run {
                LeadContact("", "")
            }



            // Unlike the interaction handlers, this launch uses the scope's own context, not
            // uiDispatcher. The children below are notified synchronously, so they may see the
            // lead before this state update runs.
            scope.launch {
                updateState(LeadDetailControllerBindDataClosure1x1(contact, this@LeadDetailController))
            }
            listController.forEach {
                it.onLeadUpdated(lead)
            }
        }
    }

    private fun getName(
        firstname: String?,
        lastname: String?,
    ): String {
        // ("Jo", "Lee") gives "Jo Lee", (null, "Lee") gives "Lee", and two nulls give an empty
        // string.
        return if (firstname != null && lastname != null) {
            "$firstname $lastname"
        } else {
            firstname ?: lastname ?: ""
        }
    }

}
