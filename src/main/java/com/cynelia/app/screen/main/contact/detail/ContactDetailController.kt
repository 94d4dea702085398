/*
 * Runs the contact detail screen for one contact id. On creation it marks the contact visited,
 * watches the contact's historic records, and loads the contact in the background. It loads the
 * contact again each time the edition flow emits. Each successful load is passed to the four
 * sub-controllers and fills the header fields and the tab list, where the tab list depends on the
 * category. Interactions are run on the UI dispatcher by a separate closure object. Until the
 * first load, the state holds only the Contact, Historic and Extranet tabs.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.db.DbHistoric
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactDetailTabItem
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.main.contact.ContactsController
import com.cynelia.app.screen.main.contact.detail.company.ContactCompanyController
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetController
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricController
import com.cynelia.app.screen.main.contact.detail.informations.ContactInformationController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetContactByIdUseCase
import com.cynelia.app.useCases.contact.GetContactsListLinkedByIdUseCase
import com.cynelia.app.useCases.contact.visited.UpdateContactVisitedUseCase
import com.cynelia.app.useCases.historic.GetFlowAllHistoricByContactIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ContactDetailController(
    scope: CoroutineScope,

    internal val contactId: Int,
    private val isEditable: Boolean,

    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    internal val getContactByIdUseCase: GetContactByIdUseCase = GetContactByIdUseCase(),
    internal val getContactsListLinkedByIdUseCase: GetContactsListLinkedByIdUseCase = GetContactsListLinkedByIdUseCase(),
    internal val displayToastUseCase: DisplayToastUseCase = DisplayToastUseCase(),
) : EntityController<ContactDetailState, ContactDetailEvent, ContactDetailInteraction>(scope, contactId) {


    /**
     * Set only by a successful bindData, so reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var contact: Contact
    /**
     * Only the information tab gets the editable flag; the other sub-controllers get just the
     * scope.
     */
    val contactInformationController:ContactInformationController = ContactInformationController(scope, isEditable)
    val contactCompanyController: ContactCompanyController = ContactCompanyController(scope)
    val contactHistoricController:ContactHistoricController = ContactHistoricController(scope)
    val contactExtranetController:ContactExtranetController = ContactExtranetController(scope)

    /**
     * bindData notifies the sub-controllers in this order; typing the list as
     * ContactDetailInterface requires all four to implement it.
     */
    private val listController: List<ContactDetailInterface> = listOf(contactInformationController, contactCompanyController, contactHistoricController, contactExtranetController)


    init {
        UpdateContactVisitedUseCase()(contactId)

        // The returned SharedFlow is not kept. Eager sharing starts collection at once, and it
        // lasts as long as scope, so hasHistoric follows the records from creation.
        GetFlowAllHistoricByContactIdUseCase().invoke(this.contactId)
            .onEach {
                onHistoricContactUpdated(it)
            }
            .flowOn(Dispatchers.Default)
            .shareIn(scope = scope, started = SharingStarted.Eagerly)

        // bindData runs on the background dispatcher, but it sends its state update through a new
        // launch in scope.
        scope.launch(backgroundDispatcher) {
            val contactWrapper = DataInjector.Manager.contactManager.getContact(contactId)
            bindData(contactWrapper)
        }
        // A saved edition stores the contact before it emits, so the detail reads it again then.
        scope.launch(backgroundDispatcher) {
            // The new contact is read back from the manager, not taken from the emitted value.
            ContactsController.getMutableEditionContactFlow().collect {
                bindData(DataInjector.Manager.contactManager.getContact(contactId))
            }
        }
    }

    /**
     * With no category, the list has three tabs, so first() never fails and picks the Contact tab.
     */
    override suspend fun computeInitialState(): ContactDetailState {
        val listItemTab = getListItems(null)
        return ContactDetailState(
            listTabItem = listItemTab,
            currentTabItem = listItemTab.first(),
            isEditable = isEditable
        )
    }

    override fun onInteraction(interaction: ContactDetailInteraction) {
        scope.launch(uiDispatcher, block = ContactDetailControllerOnInteractionClosure(interaction, this))
    }

    /**
     * The state is updated on the UI dispatcher; an empty list sets hasHistoric to false.
     */
    private fun onHistoricContactUpdated(historicDb:List<DbHistoric>){
        scope.launch(uiDispatcher) {
            updateState {
                it.copy(
                    hasHistoric = historicDb.isNotEmpty()
                )
            }
        }
    }

    /**
     * An error shows a toast and returns, leaving contact and the state as they were.
     */
    private suspend fun bindData(dataEntity: DataEntity) {
        if (dataEntity.error != null) {
            displayToastUseCase(
                message = (dataEntity).error,
                type = ToastGenericType.ERROR,
            )

            return
        }

        // A success is assumed to be a DataOneEntity holding a Contact; anything else throws
        // ClassCastException.
        contact = (dataEntity as DataOneEntity).entity as Contact

        // The sub-controllers are updated before the state, so they already hold the new contact
        // when the state changes.
        listController.forEach {
            it.onContactUpdated(contact)
        }

        // Taking first() below resets the current tab to Contact on every load, including reloads
        // after an edit.
        val listItemTab = getListItems(contact.categoryId)

        // For the ref, a format such as "N° %s" and id 42 give "N° 42". hasPhone is true when
        // either phone or mobile is filled. hasHistoric is read from the historic sub-controller
        // here, while the flow sets it on other updates.
        scope.launch {
            updateState {
                it.copy(
                    id = contact.id,
                    title = ContactInjector.getContactLabelIfPro(contact),
                    ref = getDictionaryLabelUseCase(Dictionary.Labels.ref_format)
                        .replace(
                            "%s",
                            contact.id.toString()
                        ),
                    hasPhone = !contact.phone.isNullOrEmpty() || !contact.mobile.isNullOrEmpty(),
                    hasMobile = !contact.mobile.isNullOrEmpty(),
                    hasMail = !contact.email.isNullOrEmpty(),
                    listTags = contact.customTags,
                    currentTabItem = listItemTab.first(),
                    listTabItem = listItemTab,
                    hasHistoric = contactHistoricController.listHistoric.isNotEmpty()
                )
            }
        }
    }

    /**
     * listOfNotNull drops the company slot when it is null. Category 2 or 3 gives four tabs:
     * Contact, Company, Historic, Extranet. A null or any other category gives three tabs.
     */
    private fun getListItems(category: Int?): List<ContactDetailTabItem> {
        return listOfNotNull(
            ContactDetailTabItem.Contact(
                label = getDictionaryLabelUseCase(Dictionary.Labels.contact_capitalized)
            ),
            // Category 2 is a company, category 3 a joint ownership
            category?.let {
                when (it) {
                    2 -> {
                        ContactDetailTabItem.Company(
                            label = getDictionaryLabelUseCase(Dictionary.Labels.company)
                        )
                    }

                    3 -> {
                        ContactDetailTabItem.Company(
                            label = getDictionaryLabelUseCase(Dictionary.Labels.joint_ownership)
                        )
                    }
                    else -> {
                        null
                    }
                }
            },
            ContactDetailTabItem.Historic(
                label = getDictionaryLabelUseCase(Dictionary.Labels.history)
            ),
            ContactDetailTabItem.Extranet(
                label = getDictionaryLabelUseCase(Dictionary.Labels.extranet)
            ),
        )
    }


    /**
     * Implemented by each tab sub-controller so it can receive every newly loaded contact.
     */
    interface ContactDetailInterface {
        fun onContactUpdated(contactUpdated: Contact)
    }
}
