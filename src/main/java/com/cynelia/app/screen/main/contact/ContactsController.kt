/*
 * Drives a contact list screen. It loads contacts page by page from the contact manager, narrows
 * them with a search text and with stored filters turned into query parameters, and answers user
 * interactions. Depending on openType, tapping a contact opens its details, links it to another
 * contact, or records it as a field or receiver for another form. Filter changes, search and
 * refresh all lead to resetAndDisplay, then refreshNewList, displayContacts and bindData, and
 * loadGeneration discards any response that a later request has replaced. Pagination and
 * scrollDirection are shared between these steps: displayContacts reads the page for the current
 * direction, and bindData merges the new page above or below the items already shown.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.models.common.pagination.Pagination
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactListItem
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.form.sheet.castCounter
import com.cynelia.app.models.general.bottomAction.ContactsCreate
import com.cynelia.app.models.main.BottomItem
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.main.MainInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetContactByIdUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.contact.filters.GetContactFiltersUseCase
import com.cynelia.app.useCases.contact.filters.ResetContactFiltersUseCase
import com.cynelia.app.useCases.mail.AddMailReceiverUseCase
import com.cynelia.app.useCases.requests.edition.AddRequestContactUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Screen controller whose use cases arrive as constructor arguments, and whose subscriptions to
 * the edition, bottom-tab and filter flows all start in init on the given scope.
 */
class ContactsController(
    scope: CoroutineScope,
    internal val openType: ContactOpenType,
    private val linkContactId: Int?,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getContactCommunicationsUseCase: GetContactCommunicationsUseCase,
    private val getContactFiltersUseCase: GetContactFiltersUseCase,
    private val resetContactFiltersUseCase: ResetContactFiltersUseCase
) : Controller<ContactsState, ContactsEvent, ContactsInteraction>(scope) {

    /**
     * Convenience constructor that builds default instances of every use case, handing the scope
     * to the communications use case.
     */
    constructor(scope: CoroutineScope, openType: ContactOpenType, linkContactId: Int?) : this(
        scope,
        openType,
        linkContactId,
        GetDictionaryLabelUseCase(),
        GetContactCommunicationsUseCase(scope),
        GetContactFiltersUseCase(),
        ResetContactFiltersUseCase()
    )

    companion object {
        private const val DELAY = 1000L

        // Lives in the companion object, so every ContactsController instance shares this one
        // flow, and each instance collects it in init. With no replay, a value emitted before an
        // instance starts collecting is never seen by it.
        internal val mutableEditionContactFlow = MutableSharedFlow<Boolean>()
        private val editionContactFlow = mutableEditionContactFlow.asSharedFlow()

        fun getMutableEditionContactFlow() = mutableEditionContactFlow

        private const val MIN_CHAR_AUTOCOMPLETE = 3
    }

    // Refresh
    internal var nbContacts = 0
    /**
     * Counts filter categories, not query parameters. An activity filter holding two ids adds two
     * parameters but raises this by one.
     */
    internal var nbFilters = 0
    /**
     * Holds the latest search or reset job, so a new search or reset can cancel the one still
     * running.
     */
    private var refreshJob: Job? = null
    /**
     * Raised by each displayContacts call. A response is bound only if no later call has raised it
     * again, so slow, stale pages are dropped.
     */
    private var loadGeneration = 0

    // Factories
    private val getContactNullableByIdUseCase = GetContactNullableByIdUseCase()

    // Model
    private var scrollDirection = Pagination.DIRECTION.NONE
    /**
     * Rebuilt by onFilterUpdated from the stored filters and appended to every contacts request.
     */
    private val filterParams = mutableListOf<Pair<String, String>>()
    /**
     * Last trimmed search text applied. A repeated input is compared against it and ignored.
     */
    private var currentSearch = ""
    internal var pagination = Pagination()

    init {
        // Init
        scope.launch {
            // Collects for as long as the scope lives, so edition signals keep reaching this
            // controller until the scope ends.
            editionContactFlow.collect(ContactsControllerClosure1x1(this@ContactsController))
        }
        // Resets the stored filters for this openType before they are read and applied on the next
        // call.
        resetContactFiltersUseCase.invoke(openType)

        // App Navigation
        onFilterUpdated(getContactFiltersUseCase.invoke())
        // On next tab observed
        MainInjector.bottomTabFlow
            .distinctUntilChanged()
            .drop(1) // Skip the initial value
            .onEach {
                // Runs only when the bottom tab actually changes to Contacts, because
                // distinctUntilChanged and drop(1) skip repeats and the initial value. Emitting
                // DEFAULT makes only DEFAULT-type controllers reload, through the filterFlow check
                // below.
                if (it is BottomItem.Contacts) {
                    resetContactFiltersUseCase.invoke(openType)
                    ContactInjector.mutableFilterFlow.emit(ContactOpenType.DEFAULT)
                }
            }
            .flowOn(uiDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)

        // On next filters updated
        ContactInjector.filterFlow
            .onEach { flowType ->
                if (flowType == openType) {
                    // filterFlow is shared by controllers of every open type, so only the
                    // controller whose openType matches the emitted type reapplies its filters and
                    // reloads.
                    onFilterUpdated(getContactFiltersUseCase.invoke())
                }
            }
            .flowOn(uiDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    // Base
    override suspend fun computeInitialState(): ContactsState {
        // Starts with an empty counter and no items. The list is filled later by bindData once the
        // first page arrives.
        return ContactsState(
            title = getTitle(),
            counter = "",
            searchPlaceHolder = when (openType) {
                ContactOpenType.CO_AGENCY_ALL,
                ContactOpenType.CO_AGENCY_PRODUCT,
                ContactOpenType.CO_AGENCY_REQUEST -> getDictionaryLabelUseCase.invoke(Labels.co_agency)
                else -> getDictionaryLabelUseCase.invoke(Labels.find_a_contact)
            },
            empty = getDictionaryLabelUseCase.invoke(Labels.youve_got_no_contacts),
            buttonAddShown = true,
            isAnotherContactLink = openType != ContactOpenType.DEFAULT,
            items = listOf(),
            pagination = pagination.data
        )
    }

    // Interactions
    override fun onInteraction(interaction: ContactsInteraction) {
        when (interaction) {
            // Flow
            is ContactsInteraction.OnContactDetail -> {
                // What a tap on a contact does depends on why the list was opened: show details,
                // link, or pass the id back to another form.
                when (openType) {
                    ContactOpenType.DEFAULT,
                    ContactOpenType.HOME_SHORTCUT -> {
                        scope.launch(uiDispatcher) {
                            sendEvent(ContactsControllerOnInteractionClosure1x1(interaction))
                        }
                    }
                    ContactOpenType.LINK_CONTACT -> {
                        scope.launch(uiDispatcher) {
                            updateState(ContactsControllerOnInteractionClosure2x1)
                            // LINK_CONTACT requires a non-null linkContactId, because the !!
                            // throws otherwise. The contact loaded for linkContactId is copied
                            // with contactId set to the tapped id and saved. Only when the
                            // response has no error is the returned entity cast and stored
                            // locally, and the closing event sent.
                            val contact = GetContactByIdUseCase().invoke(linkContactId!!).copy(contactId = interaction.id)
                            val response = DataInjector.Manager.contactManager.addOrUpdateContact(contact)
                            updateState(ContactsControllerOnInteractionClosure2x2)
                            if (response.error == null) {
                                val storage = Injector.Storage.userStorage.provideContactLocalStorage()
                                storage.saveContact((response as DataOneEntity).entity as Contact)
                                sendEvent(ContactsControllerOnInteractionClosure2x3)
                            }
                        }
                    }
                    ContactOpenType.REQUEST -> {
                        // The request contact is added synchronously on the calling thread, before
                        // the event is launched on the UI dispatcher.
                        AddRequestContactUseCase().invoke(interaction.id)
                        scope.launch(uiDispatcher) {
                            sendEvent(ContactsControllerOnInteractionClosure4x1)
                        }
                    }
                    ContactOpenType.EVENT -> {
                        AddFieldUseCase().invoke("calendar_contact", interaction.id.toString())
                        scope.launch(uiDispatcher) {
                            sendEvent(ContactsControllerOnInteractionClosure5x1)
                        }
                    }
                    ContactOpenType.MAIL,
                    ContactOpenType.MOBILE -> {
                        AddMailReceiverUseCase().invoke(interaction.id)
                        scope.launch(uiDispatcher) {
                            sendEvent(ContactsControllerOnInteractionClosure3x1)
                        }
                    }
                    else -> {
                        // For the remaining types, openType supplies both the field name and the
                        // flow. The tapped id is stored as a field and also emitted on
                        // openType.flowId before the event is sent.
                        AddFieldUseCase().invoke(openType.field, interaction.id.toString())
                        scope.launch(uiDispatcher) {
                            openType.flowId.emit(interaction.id)
                            sendEvent(ContactsControllerOnInteractionClosure6x1)
                        }
                    }
                }
            }
            is ContactsInteraction.OnContactCommunication -> {
                scope.launch(uiDispatcher) {
                    updateState(ContactsControllerOnInteractionClosure7x1(this@ContactsController, interaction))
                }
            }
            is ContactsInteraction.OnContactPhone -> {
                Injector.Platform.openManager.openCall(interaction.number)
            }
            is ContactsInteraction.OnContactSms -> {
                Injector.Platform.openManager.openMessage(interaction.number)
            }
            is ContactsInteraction.OnContactWhatsApp -> {
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            }
            is ContactsInteraction.OnContactCopy -> {
                Injector.Platform.openManager.openCopy(
                    key = "contact_number",
                    value = interaction.number
                )
                scope.launch(uiDispatcher) {
                    DisplayToastUseCase().invoke(
                        message = getDictionaryLabelUseCase.invoke(Labels.copied_to_the_clipboard),
                        type = ToastGenericType.CLIPBOARD
                    )
                }
            }
            is ContactsInteraction.OnContactMail -> {
                Injector.Platform.openManager.openMail(interaction.address)
            }
            is ContactsInteraction.OnContactSearch -> {
                // Input is trimmed first, so " Dupont " after "Dupont" returns early without
                // reloading. Empty text reloads the whole list. Any other text cancels the
                // previous job and starts a new background search.
                val text = interaction.input.trim()
                if (currentSearch == text) {
                    return
                }
                if (text.isEmpty()) {
                    currentSearch = text
                    resetAndDisplay()
                    return
                }
                refreshJob?.cancel()
                currentSearch = text
                refreshJob = scope.launch(
                    backgroundDispatcher,
                    block = ContactsControllerOnInteractionClosure9(text, this)
                )
            }
            ContactsInteraction.OnContactFilter -> {
                scope.launch(uiDispatcher) {
                    updateState(ContactsControllerOnInteractionClosure10x1(this@ContactsController))
                }
            }
            ContactsInteraction.OnContactFilterDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(ContactsControllerOnInteractionClosure11x1)
                }
            }
            ContactsInteraction.OnContactAdd -> {
                scope.launch(uiDispatcher) {
                    updateState(ContactsControllerOnInteractionClosure12x1(this@ContactsController))
                }
            }
            ContactsInteraction.OnContactBack -> {
                scope.launch(uiDispatcher) {
                    sendEvent(ContactsControllerOnInteractionClosure13x1)
                }
            }
            ContactsInteraction.OnBottomReached -> {
                // Pagination decides whether this load goes ahead. scrollDirection is set before
                // displayContacts so that it picks the next page and bindData appends at the
                // bottom.
                if (pagination.onBottomReachedAbort()) return
                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, ContactsControllerOnInteractionClosure14x1(this@ContactsController))
                    scrollDirection = Pagination.DIRECTION.DOWN
                    displayContacts()
                }
            }
            ContactsInteraction.OnTopReached -> {
                // Mirror of the bottom case: the previous page is requested and bindData prepends
                // it above the current items.
                if (pagination.onTopReachedAbort()) return
                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, ContactsControllerOnInteractionClosure15x1(this@ContactsController))
                    scrollDirection = Pagination.DIRECTION.UP
                    displayContacts()
                }
            }
            ContactsInteraction.ScrollToTop -> {
                // If pagination says the window has moved away from the start, the list is
                // reloaded from page zero. Otherwise only a scroll-to-top event is sent.
                if (pagination.needReset()) resetAndDisplay() else ensureToBeOnTop()
            }
            ContactsInteraction.Refresh -> {
                if (!canDoPTR()) return
                // Cached CONTACT entities are cleared before the reload, so the new request is not
                // answered from stale cache entries.
                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.CONTACT)
                resetAndDisplay()
            }
        }
    }

    // Create
    internal fun getSheetCreate(): SheetData {
        // The sheet holds a single counter item whose id is the CREATE_NEW_CONTACT ordinal. Its
        // flow is collected by collectFlowCreate, and the data is returned at once while a closure
        // runs on the UI dispatcher.
        val bloc = SheetItemFlow(
            flowItem = createContact(ContactsCreate.CREATE_NEW_CONTACT).castCounter()
        ).apply {
            collectFlowCreate(this)
        }
        val data = SheetData(
            blocsFlow = listOfNotNull(SheetBlocFlow(flows = listOfNotNull(bloc)))
        )
        scope.launch(uiDispatcher, block = ContactsControllerGetSheetCreateClosure(data, this))
        return data
    }

    private fun collectFlowCreate(flow: SheetItemFlow) {
        scope.launch(uiDispatcher, block = ContactsControllerCollectFlowCreateClosure(flow, this))
    }

    /**
     * Overload taking a ContactsCreate type. It launches its closure on the UI dispatcher and
     * returns immediately.
     */
    internal fun sendEvent(type: ContactsCreate) {
        scope.launch(uiDispatcher, block = ContactsControllerSendEventClosure(type, this))
    }

    /**
     * The item id is the enum ordinal, so the id of a tapped counter maps back to the
     * ContactsCreate value that created it.
     */
    private fun createContact(type: ContactsCreate) = MutableStateFlow(
        value = SheetItem.Counter(
            id = type.ordinal,
            label = getDictionaryLabelUseCase.invoke(Labels.create_a_new_contact),
            iconSet = IconSet.PICKER
        )
    )

    // Data
    internal fun getData(contactId: Int): SheetData? {
        // Returns null when no contact exists for the id. The return inside let exits getData with
        // the communications sheet and does not just end the lambda.
        return getContactNullableByIdUseCase.invoke(contactId)?.let { contact ->
            val data = getContactCommunicationsUseCase.invoke(contact, openType, null)
            scope.launch(uiDispatcher, block = ContactsControllerGetDataClosure1x1(data, this))
            return data
        }
    }

    /**
     * Rebuilds filterParams and nbFilters from scratch, then always reloads, even when value is
     * null and no filter applies. List filters are stored as JSON integer arrays: activity "[3,5]"
     * yields two "search[activity][]" entries with values 3 and 5, and counts as one filter.
     */
    private fun onFilterUpdated(value: DbContactFilters?) {
        nbFilters = 0
        filterParams.clear()
        value?.let { filters ->
            filters.activity?.let {
                nbFilters++
                Json.decodeFromString(ListSerializer(Int.serializer()), it).forEach { activity ->
                    filterParams += "search[activity][]" to activity.toString()
                }
            }
            filters.email?.let {
                nbFilters++
                filterParams += "search[has_email]" to it.toString()
            }
            filters.phone?.let {
                nbFilters++
                filterParams += "search[has_phone]" to it.toString()
            }
            filters.mobile?.let {
                nbFilters++
                filterParams += "search[has_mobile]" to it.toString()
            }
            filters.extranet?.let {
                nbFilters++
                filterParams += "search[extranet]" to it.toString()
            }
            filters.mailing?.let {
                nbFilters++
                Json.decodeFromString(ListSerializer(Int.serializer()), it).forEach { id ->
                    filterParams += "search[mailing_subscription][]" to id.toString()
                }
            }
            filters.emailing?.let {
                nbFilters++
                Json.decodeFromString(ListSerializer(Int.serializer()), it).forEach { id ->
                    filterParams += "search[emailing_subscription][]" to id.toString()
                }
            }
            filters.magazine?.let {
                nbFilters++
                Json.decodeFromString(ListSerializer(Int.serializer()), it).forEach { id ->
                    filterParams += "search[magazine_subscription][]" to id.toString()
                }
            }
            // -1 marks an unset integer filter. Any other value is sent as a single parameter and
            // counted.
            if (filters.matrimonialStatus != -1) {
                nbFilters++
                filterParams += "search[relationship]" to filters.matrimonialStatus.toString()
            }
            if (filters.maritalStatus != -1) {
                nbFilters++
                filterParams += "search[civil_status]" to filters.maritalStatus.toString()
            }
            if (filters.user != -1) {
                nbFilters++
                filterParams += "search[user]" to filters.user.toString()
            }
            if (filters.agency != -1) {
                nbFilters++
                filterParams += "search[agency]" to filters.agency.toString()
            }
            if (filters.company != -1) {
                nbFilters++
                filterParams += "search[company]" to filters.company.toString()
            }
            if (filters.brand != -1) {
                nbFilters++
                filterParams += "search[brand]" to filters.brand.toString()
            }
        }
        resetAndDisplay()
    }

    // Bind
    internal fun displayContacts() {
        // Pages hold 100 contacts, so page 2 gives offset 200 and limit 100. A numeric search such
        // as "1234" filters by id, while any other text searches by keyword ordered by keyword.
        val filters = mutableListOf<Pair<String, String>>().apply {
            add("offset" to (pagination.getPage(scrollDirection) * 100).toString())
            add("limit" to "100")
            if (currentSearch.isNotNullOrEmpty()) {
                add("order[]" to "keyword")
                this += if (currentSearch.isNumeric()) {
                    "search[id]" to currentSearch
                } else {
                    "search[keyword]" to currentSearch
                }
            }
            if (filterParams.isNotEmpty()) {
                this += filterParams
            }
        }
        // The generation is captured before launching. If another displayContacts starts before
        // this response arrives, the two values differ and the response is dropped.
        val generation = ++loadGeneration
        scope.launch(backgroundDispatcher) {
            val response = DataInjector.Manager.contactManager.getContacts(filters.toList())
            if (generation == loadGeneration) {
                bindData(response)
            }
        }
    }

    private fun ensureToBeOnTop() {
        scope.launch(uiDispatcher) {
            sendEvent(ContactsControllerEnsureToBeOnTopClosure1x1)
        }
    }

    private fun resetAndDisplay() {
        refreshJob?.cancel()
        refreshJob = scope.launch(backgroundDispatcher) {
            // Skips the reset if this job was cancelled before its body began running.
            if (!isActive) return@launch
            updateState(ContactsControllerResetAndDisplayClosure1x1(this@ContactsController))
            refreshNewList()
        }
    }

    private suspend fun bindData(dataEntity: DataEntity) {
        // Expects a list entity. Any other DataEntity type makes this cast throw.
        val dataList = dataEntity as DataListEntity
        println("contactController bindData direction: $scrollDirection list: ${dataList.list.size} totalItems: ${dataList.totalItems}")
        // List
        val list = dataList.list.filter { it.id != -1 }
        val items = getStateList(list)
        when (scrollDirection) {
            Pagination.DIRECTION.NONE -> {
                nbContacts = dataList.totalItems.toInt()
                // Integer division sets the page count: 250 total contacts give setData(2).
                pagination.setData(nbContacts / 100)
                withContext(uiDispatcher) {
                    updateState(ContactsControllerBindDataClosure2x1(this@ContactsController, items))
                }
                // Post to top when state updated
                ensureToBeOnTop()
            }
            Pagination.DIRECTION.DOWN -> {
                val currentItems = state.value.items.filter { it.id != -1 }
                // Keeps at most the last 100 current items ahead of the new page. With 200 items
                // shown and 100 new, the first 100 are discarded and 200 remain.
                val newListState = currentItems.takeLast(100) + items
                withContext(uiDispatcher) {
                    updateState(ContactsControllerBindDataClosure3x1(newListState, this@ContactsController))
                }
                // Clears the in-progress flag only after the new items are in the state.
                pagination.resetPageInProgress()
            }
            Pagination.DIRECTION.UP -> {
                val currentItems = state.value.items.filter { it.id != -1 }
                // Puts the new page above the first 100 current items, trimming the bottom so the
                // window stays bounded.
                val newListState = items + currentItems.take(100)
                withContext(uiDispatcher) {
                    updateState(ContactsControllerBindDataClosure4x1(newListState, this@ContactsController))
                }
                pagination.resetPageInProgress()
            }
            else -> { /* Nothing State Changed */
            }
        }
    }

    // Reset
    internal fun refreshNewList() {
        // Resets pagination and direction so that displayContacts requests offset 0 and bindData
        // takes the full-replace branch.
        pagination.resetData()
        scrollDirection = Pagination.DIRECTION.NONE
        displayContacts()
    }

    // Mapping
    private fun getTitle(): String {
        // DEFAULT, HOME_SHORTCUT and MAIL share the contacts title, and the three co-agency types
        // share their own title. Every other type is a linking flow.
        return when (openType) {
            ContactOpenType.DEFAULT,
            ContactOpenType.HOME_SHORTCUT,
            ContactOpenType.MAIL -> getDictionaryLabelUseCase.invoke(Labels.contacts_capitalized)
            ContactOpenType.CO_AGENCY_ALL,
            ContactOpenType.CO_AGENCY_PRODUCT,
            ContactOpenType.CO_AGENCY_REQUEST -> getDictionaryLabelUseCase.invoke(Labels.co_agency)
            else -> getDictionaryLabelUseCase.invoke(Labels.link_a_contact)
        }
    }

    private fun getStateList(apiList: List<ApiEntity>): List<ContactListItem> {
        // Every API entity is cast to Contact, so the list must contain only contacts.
        val contacts = apiList.map { it as Contact }
        return contacts.map {
            ContactListItem(
                id = it.id,
                labelTop = getLabelTop(it),
                labelBottom = getLabelBottom(it),
                actionsEnabled = ContactInjector.hasActions(it)
            )
        }
    }

    /**
     * MAIL and MOBILE lists use the professional-style label. Every other type uses the
     * non-professional one.
     */
    private fun getLabelTop(contact: Contact?): String {
        if (contact == null) return ""
        return when (openType) {
            ContactOpenType.MAIL,
            ContactOpenType.MOBILE -> ContactInjector.getContactLabelIfPro(contact)
            else -> ContactInjector.getContactLabelIfNotPro(contact)
        }
    }

    private fun getLabelBottom(contact: Contact): String? {
        return when (openType) {
            ContactOpenType.MAIL -> contact.email
            ContactOpenType.MOBILE -> contact.mobile
            else -> {
                // Outside MAIL and MOBILE, only contacts with categoryId 2 get a second line,
                // which is their name. All others get null.
                when (contact.categoryId) {
                    2 -> contact.name
                    else -> null
                }
            }
        }
    }
}
