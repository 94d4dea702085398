/*
 * Turns one request into a list of titled blocs for a read-only screen, covering contact,
 * criteria, areas, investment, regulation, agreement, comments, agency, co-agency, user and
 * request history, and it answers taps on those blocs. Data comes in three ways: init reads the
 * stored search and agreement, onRequestUpdated receives a whole request through the
 * RequestDetailInterface, and two database flows push later search and tag changes. Each path
 * first copies what it got into private fields and then calls refresh. refresh rebuilds every bloc
 * from those fields on uiDispatcher and puts them in the state. Interactions either call the
 * platform open manager directly, or put a bottom action list or an event into the controller's
 * output.
 */
package com.cynelia.app.screen.common.requests.detail.information

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.request.Crossing
import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.DbRequestSearch
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.DialogCommunicationType
import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.request.detail.RequestDetailBloc
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.AgencyInjector
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.LocationInjector
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.storage.requests.agreement.RequestAgreementLocalStorageImpl
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetAccountCountryCodeUseCase
import com.cynelia.app.useCases.agencies.GetAgencyCommunicationsUseCaseOld
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.agreement.GetAgreementByRequestIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetPhoneCodeByCountryUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.catalog.general.GetValueUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetCoagencyNullableByIdUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCaseOld
import com.cynelia.app.useCases.contact.GetContactDetailCommunicationsUseCase
import com.cynelia.app.useCases.requests.search.GetFlowRequestSearchUseCase
import com.cynelia.app.useCases.requests.search.GetRequestSearchNullableByIdUseCase
import com.cynelia.app.useCases.requests.tags.GetFlowRequestTagsByIdUseCase
import com.cynelia.app.useCases.user.GetUserCommunicationsUseCaseOld
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlin.math.roundToInt

/**
 * Needs its scope to stay active, because the two flow collectors started in init, every refresh
 * and every interaction coroutine run in it.
 */
class RequestInformationController(
    scope: CoroutineScope,
    startRequest: Request,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase,
    private val getValueUseCase: GetValueUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    private val getCoagencyNullableByIdUseCase: GetCoagencyNullableByIdUseCase,
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase,
    private val getRequestSearchByIdUseCase: GetRequestSearchNullableByIdUseCase,
    private val getRealCountryNameByCodeUseCase: GetRealCountryNameByCodeUseCase,
    private val getAgreementByRequestIdUseCase: GetAgreementByRequestIdUseCase,
    private val getAgencyCommunicationsUseCaseOld: GetAgencyCommunicationsUseCaseOld,
    private val getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld,
    private val getUserCommunicationsUseCaseOld: GetUserCommunicationsUseCaseOld,
    private val getContactDetailCommunicationsUseCase: GetContactDetailCommunicationsUseCase,
    private val displayToastUseCase: DisplayToastUseCase
) : Controller<RequestInformationState, RequestInformationEvent, RequestInformationInteraction>(scope = scope, toLog = false),
    RequestDetailController.RequestDetailInterface {

    /**
     * These ids only identify blocs and don't set display order. Order comes from createListBlocs,
     * where the bloc with INFORMATION_ID (30) is shown before the one with FIRST_BLOC_ID (0).
     */
    companion object {
        const val FIRST_BLOC_ID = 0
        const val AREA_BLOC_ID = 50
        const val INVESTMENT_BLOC_ID = 51
        const val REGULATION_BLOC_ID = 60
        const val AGREEMENT_BLOC_ID = 70
        const val COMMENT_BLOC_ID = 80
        const val INFORMATION_ID = 30
        const val AGENCY_BLOC_ID = 100
        const val COAGENCY_BLOC_ID = 200
        const val USER_BLOC_ID = 300
        const val CURRENT_REQUEST_BLOC_ID = 400

        /**
         * Joins labels that have several values: services labelled A and B become "A / B". It is
         * also passed to the location label builder.
         */
        const val SEPARATOR = " / "
    }

    /**
     * Fills every use case parameter with a fresh default instance, for callers that only have a
     * scope and a starting request.
     */
    constructor(scope: CoroutineScope, startRequest: Request) : this(
        scope,
        startRequest,
        GetDictionaryLabelUseCase(),
        GetLabelUseCase(),
        GetValueUseCase(),
        GetAgencyNullableByIdUseCase(),
        GetCoagencyNullableByIdUseCase(),
        GetUserNullableByIdUseCase(),
        GetRequestSearchNullableByIdUseCase(),
        GetRealCountryNameByCodeUseCase(),
        GetAgreementByRequestIdUseCase(),
        GetAgencyCommunicationsUseCaseOld(),
        GetContactCommunicationsUseCaseOld(),
        GetUserCommunicationsUseCaseOld(),
        GetContactDetailCommunicationsUseCase(),
        DisplayToastUseCase()
    )

    /**
     * Replaced as a whole by onRequestUpdated. Its comment, note, dates, creator and agency,
     * co-agency and user ids are read again at each rebuild.
     */
    private var request = startRequest
    /**
     * Never null. A missing stored search, or a request without a search, falls back to an empty
     * Search(), so the bloc builders read its fields without checks.
     */
    private var search: Search

    /**
     * Set by initSearch and appended to every surface text in getLabelSurface.
     */
    private var areaUnit: String = ""

    /**
     * This list and the four after it are filled only by initSearch, so the blocs built from them
     * stay empty until the first request or search update.
     */
    private var areas: List<Areas> = emptyList()
    private var regulations: List<RequestRegulation> = emptyList()
    private var typeIds: List<Int> = emptyList()
    private var activityIds: List<Int> = emptyList()
    private var customTags: List<CustomTags> = emptyList()
    private var agreement: Agreement? = null
    private val servicesIds: MutableList<Int>
    private val proximityIds: MutableList<Int>
    private val tagIds: MutableList<Int>

    /**
     * agency, coAgency and user are filled only by initRequest, so their blocs appear only after
     * onRequestUpdated. crossing and emailing are taken straight from the updated request.
     */
    private var agency: Agency? = null
    private var coAgency: Contact? = null
    private var user: User? = null
    private var crossing: Crossing? = null
    private var emailing: Emailing? = null

    /**
     * Checked once when the controller is built. Every later detail communication sheet reuses
     * this value, even if the platform state changes.
     */
    private val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP)

    /**
     *    INITIALISATION
     */
    init {
        // Check Search, Agreement and Services
        search = getRequestSearchByIdUseCase.invoke(request.id)?.let { search ->
            RequestLocal.toSearch(search)
        } ?: Search()

        // With no stored agreement the field stays null. That hides the agreement bloc and drops
        // the reference row until a request update brings an agreement.
        agreement = getAgreementByRequestIdUseCase.invoke(request.id)?.let { agreement ->
            RequestAgreementLocalStorageImpl.toRequestAgreement(agreement)
        }

        // These three lists are copied into mutable lists because onRequestTagUpdated changes
        // tagIds in place. initSearch refills servicesIds and proximityIds in place on later
        // search updates, while tagIds follows its own flow.
        servicesIds = search.servicesIds.toMutableList()
        proximityIds = search.proximityIds.toMutableList()
        tagIds = search.tagIds.toMutableList()

        // drop(1) skips the flow's first emission, so only later emissions reach onSearchUpdated,
        // since the starting search was already read above. shareIn with SharingStarted.Eagerly
        // starts collecting at once and keeps collecting while scope lives. The returned shared
        // flow is thrown away, so the collection exists only for its side effect. onEach sits
        // before flowOn, so onSearchUpdated, and with it initSearch, runs on Dispatchers.Default
        // rather than on uiDispatcher.
        GetFlowRequestSearchUseCase().invoke(request.id)
            .drop(1)
            .onEach { search -> onSearchUpdated(newSearch = search) }
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Same pattern for tags: after the skipped first emission, each list of tag ids replaces
        // tagIds through onRequestTagUpdated, on Dispatchers.Default.
        GetFlowRequestTagsByIdUseCase().invoke(request.id)
            .drop(1)
            .onEach { tags -> onRequestTagUpdated(newTags = tags) }
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     *    STATE
     */
    override suspend fun computeInitialState(): RequestInformationState {
        // Starts with no blocs and loading true. Loading only turns false in refresh, and init
        // never calls refresh, so the screen waits for the first request, search or tag update.
        return RequestInformationState(id = request.id, blocs = listOf(), loading = true)
    }

    /**
     *    DATAS FLOWS
     */
    override fun onRequestUpdated(requestUpdated: Request) {
        // request must be assigned before initRequest, which reads it to look up the contact,
        // agency, co-agency and user.
        request = requestUpdated
        initRequest()
        // The search embedded in the request replaces whatever came from storage, and initSearch
        // must follow so the derived fields match it. tagIds is left alone here, because only the
        // tag flow updates it.
        search = request.search ?: Search()
        initSearch()
        agreement = request.agreement
        emailing = request.emailing
        crossing = request.crossing
        refresh()
    }

    /**
     * A null emission is ignored and keeps the current search. Otherwise the database row is
     * converted and the same search fields as in onRequestUpdated are rebuilt, without touching
     * request, contact, agency or agreement data.
     */
    internal fun onSearchUpdated(newSearch: DbRequestSearch?) {
        newSearch ?: return
        search = RequestLocal.toSearch(newSearch)
        initSearch()
        refresh()
    }

    /**
     * Clears and refills the same list instance that getFirstBloc joins into the tags row. An
     * empty list makes that row disappear.
     */
    internal fun onRequestTagUpdated(newTags: List<Int>) {
        tagIds.clear()
        tagIds.addAll(newTags)
        refresh()
    }

    /**
     *    DISPLAY
     */
    private fun initRequest() {
        // Each lookup may give null, and a null agency, co-agency or user removes its bloc from
        // createListBlocs. The co-agency and user lookups are skipped entirely when the request
        // holds no id for them, which leaves the field null.
        this.contact = RequestInjector.getRequestContact(request)
        this.agency = getAgencyByIdUseCase.invoke(id = request.agencyId)
        this.coAgency = request.agencyCoId?.let {
            getCoagencyNullableByIdUseCase.invoke(
                it,
                ContactOpenType.CO_AGENCY_REQUEST
            )
        }
        this.user = request.userId?.let {
            getUserNullableByIdUseCase.invoke(userId = it)
        }
    }

    private fun initSearch() {

        // When the search has no area unit id, -1 is passed, and whatever text the use case
        // returns for it becomes the unit.
        this.areaUnit = getValueUseCase.invoke("unit_area", search.areaUnitId ?: -1)
        this.areas = search.areas
        this.regulations = search.regulations
        this.typeIds = search.typeIds
        this.activityIds = search.activityIds
        this.customTags = search.customTags
        // Refilled in place rather than reassigned, because servicesIds and proximityIds are vals
        // holding the lists created in init.
        servicesIds.clear()
        servicesIds.addAll(search.servicesIds)
        proximityIds.clear()
        proximityIds.addAll(search.proximityIds)
    }

    /**
     * Called after every data change. createListBlocs reads the fields set by initRequest and
     * initSearch, so each caller updates those fields first.
     */
    private fun refresh() {
        // Every call launches its own coroutine. It rebuilds the full bloc list from the current
        // fields and replaces blocs in the state, with nothing merged from earlier results.
        scope.launch(uiDispatcher) {
            val blocs = createListBlocs()
            updateState { state -> state.copy(blocs = blocs, loading = false) }
        }
    }

    /**
     *    INTERACTIONS
     */
    override fun onInteraction(interaction: RequestInformationInteraction) {
        // Platform open actions run directly on the calling thread. State changes, toasts and
        // events are launched on uiDispatcher.
        when (interaction) {
            is RequestInformationInteraction.OnCopy -> {
                // The clipboard toast is launched after openCopy returns, with its text taken from
                // the dictionary.
                val openManager = Injector.Platform.openManager
                openManager.openCopy(key = interaction.key, value = interaction.value)
                scope.launch(uiDispatcher) {
                    displayToastUseCase.invoke(
                        message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.copied_to_the_clipboard),
                        type = ToastGenericType.CLIPBOARD,
                    )
                }
            }

            is RequestInformationInteraction.OnDetailCommunication -> {
                // Builds one communication bloc for the tapped detail value, using the WhatsApp
                // flag read at construction. It is wrapped in a bottom action list without a title
                // and placed in the state.
                val blocContact =
                    getContactDetailCommunicationsUseCase.invoke(
                        contactBlocType = interaction.type,
                        title = interaction.title,
                        value = interaction.number,
                        isWhatsAppInstalled = isWhatsAppInstalled
                    )
                val bottomActionList =
                    BottomActionList<ContactsCommunication>(blocs = listOf(blocContact))
                scope.launch(uiDispatcher) {
                    updateState { state -> state.copy(contactCommunications = bottomActionList) }
                }
            }

            is RequestInformationInteraction.OnCommunication -> {

                // CONTACT gets a ready bottom action list from its use case. USER and AGENCY each
                // get one bloc, wrapped in a list that reuses the bloc's title. These types match
                // those set on the ItemCommunication items in createListBlocs: AGENCY for the
                // agency bloc, CONTACT for the co-agency and USER for the user.
                val bottomActionList = with(interaction) {
                    when (type) {
                        DialogCommunicationType.CONTACT -> {
                            getContactCommunicationsUseCase.invoke(
                                id = id,
                                openType = ContactOpenType.DEFAULT
                            )
                        }

                        DialogCommunicationType.USER -> {
                            getUserCommunicationsUseCaseOld.invoke(userId = id).let { bloc ->
                                BottomActionList(
                                    title = bloc.title,
                                    blocs = listOf(bloc)
                                )
                            }
                        }

                        DialogCommunicationType.AGENCY -> {
                            getAgencyCommunicationsUseCaseOld.invoke(agencyId = id).let { bloc ->
                                BottomActionList(
                                    title = bloc.title,
                                    blocs = listOf(bloc)
                                )
                            }
                        }
                    }
                }

                scope.launch(uiDispatcher) {
                    updateState { state -> state.copy(contactCommunications = bottomActionList) }
                }
            }

            is RequestInformationInteraction.OnContactCommunicationDismissed -> scope.launch(uiDispatcher) {
                // Setting contactCommunications back to null removes the list that the two
                // communication branches put in the state.
                updateState { state -> state.copy(contactCommunications = null) }
            }

            is RequestInformationInteraction.OnWeb -> scope.launch(uiDispatcher) {
                // The browser is opened by the view, through a one-shot event rather than a state
                // change.
                sendEvent { RequestInformationEvent.OpenBrowser(url = interaction.url) }
            }

            is RequestInformationInteraction.OnPhone -> {
                // Phone, mail, SMS and WhatsApp taps call the open manager at once and change no
                // state.
                val openManager = Injector.Platform.openManager
                openManager.openCall(phoneNumber = interaction.number)
            }

            is RequestInformationInteraction.OnMail -> {
                val openManager = Injector.Platform.openManager
                openManager.openMail(address = interaction.address)
            }

            is RequestInformationInteraction.OnSms -> {
                val openManager = Injector.Platform.openManager
                openManager.openMessage(phoneNumber = interaction.number)
            }

            is RequestInformationInteraction.OnWhatsApp -> {
                val openManager = Injector.Platform.openManager
                openManager.openWhatsApp(phoneNumber = interaction.number)
            }
        }
    }

    /**
     * Gives at most three items, in a fixed order: home phone, mobile, email. A null or blank
     * value drops its item. Phone and mobile are formatted with the contact's country, and email
     * is shown as it is. A contact with none of the three yields an empty list.
     */
    private fun getListInformation(contact: Contact): List<RequestDetailItem> {
        return listOf(
            contact.phone?.let { getNotNullOrEmpty(it) }
                ?.let { phone ->
                    RequestDetailItem.ItemInfo(
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.home),
                        value = formatPhoneNumber(phone, contact.country),
                        type = ContactBlocType.Phone
                    )
                },
            contact.mobile?.let { getNotNullOrEmpty(it) }
                ?.let { mobile ->
                    RequestDetailItem.ItemInfo(
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.mobile),
                        value = formatPhoneNumber(mobile, contact.country),
                        type = ContactBlocType.Mobile
                    )
                },
            contact.email?.let { getNotNullOrEmpty(it) }
                ?.let { email ->
                    RequestDetailItem.ItemInfo(
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.email_capitalized),
                        value = email,
                        type = ContactBlocType.MailContact
                    )
                }
        ).filterNotNull()
    }

    /**
     * Falls back to the account's country when the contact has none. A plus sign and the calling
     * code are added only when the tools manager finds no code in the number. If the use case
     * returned 44, "7700900123" would become "+447700900123", while a number that already has a
     * code passes through unchanged. The tools manager then formats the result for the chosen
     * country.
     */
    private fun formatPhoneNumber(value: String, country: String?): String {
        val phoneCountryCode = Injector.Platform.toolsManager.getPhoneCountryCode(value)
        var countryFormatted = country
        if (country.isNullOrEmpty()) {
            countryFormatted = GetAccountCountryCodeUseCase().invoke()
        }

        // Without a country code in the number, prefix it with the one of the country
        val phone = if (phoneCountryCode == -1) {
            "+${GetPhoneCodeByCountryUseCase().invoke(countryFormatted)}$value"
        } else value

        return Injector.Platform.toolsManager.formatPhoneNumber(
            phone = phone,
            country = countryFormatted
        )
    }

    /**
     * Returns the input only if it has at least one character that isn't a space, so both "" and "
     * " become null.
     */
    private fun getNotNullOrEmpty(value: String?): String? {
        return value.takeIf { !it.isNullOrEmpty() && it.trim().isNotEmpty() }
    }

    /**
     * Declared after init, so its null initializer runs after the init block. Only initRequest
     * sets it.
     */
    private var contact: Contact? = null

    /**
     * Gives no bloc without a contact. A contact with no usable phone, mobile or email still gives
     * a titled bloc with no items.
     */
    private fun createBlocInformation(): RequestDetailBloc? {
        return contact?.let {
            RequestDetailBloc(
                id = INFORMATION_ID,
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.contact),
                items = getListInformation(contact = it).addSeparators()
            )
        }
    }

    /**
     *    BLOCS
     */
    private suspend fun createListBlocs(): List<RequestDetailBloc> {
        // Blocs come out in a fixed order: contact, criteria, areas, investment, regulation,
        // agreement, comments, agency, co-agency, user, request. Each optional bloc is left out
        // when its data is missing. An area's key is its number and room label joined by a space,
        // so it is a single space when both are missing. Areas without a surface are dropped. For
        // area 2 labelled Kitchen, with bounds 10 and 20 in m², the row reads "2 Kitchen" with the
        // value "10 ~ 20 m²". The agreement bloc hides only when type, start and end are all null,
        // which includes having no agreement.
        return listOf(
            createBlocInformation(),
            getFirstBloc()
        )
            .filterNotNull()
            .asSequence()
            .plus(
                if (areas.isEmpty()) listOf() else listOf(
                    RequestDetailBloc(
                        id = AREA_BLOC_ID,
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.area),
                        items = areas.mapNotNull { area ->
                            addItemKeyValue(
                                key = "${area.number ?: ""} ${
                                    area.roomId?.let { getLabelUseCase.invoke("property_areas", it) } ?: ""
                                }",
                                value = getLabelSurface(area = area)
                            )
                        }.addSeparators()
                    )
                )
            )
            .plus(
                if (search.lot == null) listOf() else listOf(
                    RequestDetailBloc(
                        id = INVESTMENT_BLOC_ID,
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.investment),
                        items = listOfNotNull(
                            addItemKeyValue(
                                key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.units),
                                value = search.lot.toString()
                            )
                        )
                    )
                )
            )
            .plus(
                if (regulations.isEmpty()) listOf() else listOf(
                    RequestDetailBloc(
                        id = REGULATION_BLOC_ID,
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.regulation),
                        items = regulations.mapNotNull {
                            // A regulation without a type gets an empty key. One whose value is
                            // null or empty is dropped, because addItemKeyValue rejects empty
                            // values.
                            addItemKeyValue(
                                key = it.typeId?.let { id -> getLabelUseCase.invoke("property_regulation", id) } ?: "",
                                value = it.value ?: ""
                            )
                        }.addSeparators()
                    )
                )
            )
            .plus(
                if (agreement?.typeId == null && agreement?.startAt == null && agreement?.endAt == null) listOf()
                else listOf(
                    RequestDetailBloc(
                        id = AGREEMENT_BLOC_ID,
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.agreement),
                        items = listOf(
                            addItemKeyValue(
                                key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.type),
                                value = getPropertyLabel("property_agreement", agreement?.typeId)
                            ),
                            addItemKeyValue(
                                key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.agreement_start_at),
                                value = if (agreement?.startAt == null) "" else formatDate(agreement?.startAt)
                            ),
                            addItemKeyValue(
                                key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.agreement_end_at),
                                value = if (agreement?.endAt == null) "" else formatDate(agreement?.endAt)
                            )
                        ).filterNotNull().addSeparators()
                    )
                )
            )
            .plus(
                if (request.comment.isNullOrEmpty() && request.note.isNullOrEmpty()) listOf()
                else listOf(
                    RequestDetailBloc(
                        id = COMMENT_BLOC_ID,
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.comments),
                        items = listOf(
                            if (request.comment == null) null
                            else addItemKeyValue(
                                key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.comment),
                                value = request.comment,
                                isVertical = true
                            ),
                            if (request.note == null) null
                            else addItemKeyValue(
                                key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.mark),
                                value = request.note,
                                isVertical = true
                            )
                        ).filterNotNull().addSeparators()
                    )
                )
            )
            .plus(
                agency?.let { agency ->
                    listOf(
                        RequestDetailBloc(
                            id = AGENCY_BLOC_ID,
                            label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.agency),
                            items = listOf(
                                RequestDetailItem.ItemSpace(16),
                                RequestDetailItem.ItemCommunication(
                                    id = agency.id,
                                    labelTop = agency.name ?: "",
                                    actionsEnabled = AgencyInjector.hasActions(agency = agency),
                                    type = DialogCommunicationType.AGENCY
                                ),
                                RequestDetailItem.ItemSpace(16)
                            )
                        )
                    )
                } ?: emptyList()
            )
            .plus(
                coAgency?.let { coAgency ->
                    listOf(
                        RequestDetailBloc(
                            id = COAGENCY_BLOC_ID,
                            label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.co_agency),
                            items = listOf(
                                RequestDetailItem.ItemSpace(16),
                                RequestDetailItem.ItemCommunication(
                                    id = coAgency.id,
                                    labelTop = ContactInjector.getContactLabelIfPro(coAgency),
                                    actionsEnabled = ContactInjector.hasActions(coAgency),
                                    type = DialogCommunicationType.CONTACT
                                ),
                                RequestDetailItem.ItemSpace(16)
                            )
                        )
                    )
                } ?: emptyList()
            )
            .plus(
                user?.let { requestUser ->
                    listOf(
                        RequestDetailBloc(
                            id = USER_BLOC_ID,
                            label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.user),
                            items = listOf(
                                RequestDetailItem.ItemSpace(16),
                                RequestDetailItem.ItemCommunication(
                                    id = requestUser.id,
                                    labelTop = UserInjector.getUserLabel(user = requestUser),
                                    actionsEnabled = UserInjector.hasActions(user = requestUser),
                                    type = DialogCommunicationType.USER
                                ),
                                RequestDetailItem.ItemSpace(16)
                            )
                        )
                    )
                } ?: emptyList()
            )
            .plus(getRequestBloc())
            .toList()
    }

    /**
     * Every criterion whose text ends up null or empty is left out, so an empty Search() gives few
     * or no rows. Services, proximity, activity, tags and custom tags join their labels with
     * SEPARATOR: ids [3, 7] give "label of 3 / label of 7", and an empty list hides the row.
     * Subcategory and floor names are found by id in the shared lists, and an unknown id hides the
     * row. The reference comes from the agreement, not the search.
     */
    internal suspend fun getFirstBloc(): RequestDetailBloc {
        return RequestDetailBloc(
            id = FIRST_BLOC_ID,
            items = listOf(
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.category),
                    value = getPropertyLabel(key = "property_category", field = search.categoryId)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.subcategory),
                    value = SharedCommon.Lists.listSubCategoriesExtended.firstOrNull { it.id == search.subcategoryId }?.name
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.type),
                    value = getLabelType()
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.country),
                    value = getRealCountryNameByCodeUseCase.invoke(search.country ?: "")
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.location),
                    value = LocationInjector.getLocationLabelForRequest(request, SEPARATOR)
                ),
                getRoomItem(),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.price_capitalized),
                    value = RequestInjector.getPrice(search)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.reference),
                    value = agreement?.reference ?: ""
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.services),
                    value = servicesIds.joinToString(SEPARATOR) { id ->
                        getLabelUseCase.invoke("property_service", id)
                    }
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.proximity),
                    value = proximityIds.joinToString(SEPARATOR) { id ->
                        getLabelUseCase.invoke("property_proximity", id)
                    }
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.availability),
                    value = getPropertyLabel("property_availability", search.availabilityId)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.activity),
                    value = activityIds.joinToString(SEPARATOR) { id ->
                        getLabelUseCase.invoke("property_activity", id)
                    }
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.condition),
                    value = getPropertyLabel("property_condition", search.conditionId)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.floor_capitalized),
                    value = SharedCommon.Lists.listFloors.firstOrNull { it.id == search.floorId }?.name ?: ""
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.view),
                    value = getLabelView()
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.tags),
                    value = tagIds.joinToString(SEPARATOR) { id ->
                        getLabelUseCase.invoke("tags", id)
                    }
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.custom_tags),
                    value = customTags.joinToString(SEPARATOR) { tag -> tag.toString() }
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.standing),
                    value = getPropertyLabel("property_standing", search.standingId)
                )
            ).filterNotNull().let { items ->
                // A separator after every item except the last one
                items.flatMap { item ->
                    listOfNotNull(item, if (item != items.last()) RequestDetailItem.ItemSeparator else null)
                }
            }
        )
    }

    /**
     * Puts a separator after every element whose index is below lastIndex. Three items give item,
     * separator, item, separator, item, while one item stays alone and an empty list stays empty.
     * It decides by position, not by comparing items.
     */
    private fun List<RequestDetailItem>.addSeparators(): List<RequestDetailItem> {
        return this
            .asSequence()
            .flatMapIndexed { index, it ->
                listOf(
                    it,
                    index.takeIf { it < lastIndex }
                        ?.let { RequestDetailItem.ItemSeparator }
                )
            }.filterNotNull()
            .toList()
    }

    /**
     * Returns null for a null or empty value, so callers can drop the row with filterNotNull or
     * mapNotNull. isVertical selects the comment layout, which the comment and note rows use;
     * otherwise the key and value layout is used.
     */
    private fun addItemKeyValue(
        key: String,
        value: String?,
        isVertical: Boolean = false
    ): RequestDetailItem? {
        val valueFormatted = value
        // Only null and "" are rejected here, so a value made of spaces becomes a row.
        // getListInformation filters blank text beforehand with getNotNullOrEmpty.
        return if (valueFormatted != null
            && valueFormatted.isNotEmpty()
        ) {
            if (isVertical) RequestDetailItem.ItemComment(label = key, value = valueFormatted)
            else RequestDetailItem.ItemValue(label = key, value = valueFormatted)
        } else null
    }

    /**
     * A null id maps to "", so addItemKeyValue later drops the row. Otherwise it returns the label
     * for that id under the given property key.
     */
    private fun getPropertyLabel(key: String, field: Int?): String {
        return field?.let {
            getLabelUseCase.invoke(property = key, id = it)
        } ?: ""
    }

    /**
     * Type labels come first, in typeIds order, then the subtype label if there is one. Types 1
     * and 2 with subtype 5 give "type 1 / type 2 / subtype 5". With neither, the result is "" and
     * the row is hidden.
     */
    private fun getLabelType(): String {
        val labels = mutableListOf<String>()
        if (typeIds.isNotEmpty()) {
            typeIds.forEach { id -> labels.add(getLabelUseCase.invoke("property_type", id)) }
        }
        search.subtypeId?.let { id ->
            labels.add(getLabelUseCase.invoke("property_subtype", id))
        }
        return labels.joinToString(SEPARATOR)
    }

    /**
     * Both bounds give a range, one bound gives a >= or <= form, and no bound gives "", which
     * drops the area. A minimum of 50 with unit m² and no maximum gives ">= 50 m²".
     */
    private fun getLabelSurface(area: Areas): String {
        return if (area.areaMin != null && area.areaMax != null) {
            "${area.areaMin} ~ ${area.areaMax} $areaUnit"
        } else if (area.areaMin != null) {
            ">= ${area.areaMin} $areaUnit"
        } else if (area.areaMax != null) {
            "<= ${area.areaMax} $areaUnit"
        } else {
            ""
        }
    }

    /**
     * Room bounds take priority: bedroom bounds are shown only when both room bounds are null, and
     * the row keeps the room label either way. roundToInt rounds to the nearest whole number, so
     * bounds 1.6 and 3.4 give "2 ~ 3" with the plural room word. The singular is used when the
     * deciding value rounds to 1 or less, where that value is the maximum for a range or for <=,
     * and the minimum for >=. With no bound at all the result is null and no row is shown.
     */
    private fun getRoomItem(): RequestDetailItem.ItemValue? {
        val room = getDictionaryLabelUseCase.invoke(Dictionary.Labels.room_capitalized)
        val rooms = getDictionaryLabelUseCase.invoke(Dictionary.Labels.rooms_capitalized)
        val bedroom = getDictionaryLabelUseCase.invoke(Dictionary.Labels.bedroom_capitalized)
        val bedrooms = getDictionaryLabelUseCase.invoke(Dictionary.Labels.bedrooms_capitalized)
        val value = if (search.roomMin != null && search.roomMax != null) {
            "${search.roomMin?.roundToInt()} ~ ${search.roomMax?.roundToInt()} ${if (search.roomMax!!.roundToInt() <= 1) room else rooms}"
        } else if (search.roomMin != null) {
            ">= ${search.roomMin?.roundToInt()} ${if (search.roomMin!!.roundToInt() <= 1) room else rooms}"
        } else if (search.roomMax != null) {
            "<= ${search.roomMax?.roundToInt()} ${if (search.roomMax!!.roundToInt() <= 1) room else rooms}"
        } else if (search.bedroomMin != null && search.bedroomMax != null) {
            "${search.bedroomMin?.roundToInt()} ~ ${search.bedroomMax?.roundToInt()} ${if (search.bedroomMax!!.roundToInt() > 1) bedrooms else bedroom}"
        } else if (search.bedroomMin != null) {
            ">= ${search.bedroomMin?.roundToInt()} ${if (search.bedroomMin!!.roundToInt() > 1) bedrooms else bedroom}"
        } else if (search.bedroomMax != null) {
            "<= ${search.bedroomMax?.roundToInt()} ${if (search.bedroomMax!!.roundToInt() > 1) bedrooms else bedroom}"

        } else ""
        return if (value.isEmpty()) null else RequestDetailItem.ItemValue(
            label = room,
            value = value
        )

    }

    /**
     * View type comes first, then view, each only if its label is non-empty. The view id is looked
     * up under the location property key. With neither, the result is "" and the row is hidden.
     */
    private fun getLabelView(): String {
        val labels = mutableListOf<String>()

        getPropertyLabel("property_view_type", search.viewTypeId).takeIf { it.isNotEmpty() }?.let { labels.add(it) }
        getPropertyLabel("property_location", search.viewId).takeIf { it.isNotEmpty() }?.let { labels.add(it) }
        return labels.joinToString(SEPARATOR)
    }

    /**
     * A string of exactly 10 characters is split on "-" into year, month and day and taken at
     * midnight. Any other non-empty string goes through toLDT. Both are shown as "dd MMM yyyy".
     * Null or empty gives "", which drops the row.
     */
    private fun formatDate(dat: String?): String {
        return if (dat != null && dat.isNotEmpty()) {
            if (dat.length == 10) {
                val split = dat.split("-")
                LocalDateTime(
                    split[0].toInt(),
                    split[1].toInt(),
                    split[2].toInt(),
                    0,
                    0,
                    0,
                    0
                ).format("dd MMM yyyy")
            } else {
                val local = dat.toLDT()
                local.format("dd MMM yyyy")
            }
        } else ""
    }

    /**
     * Always present and always last. Rows without data disappear through addItemKeyValue, except
     * automatic matching, which always resolves to the yes or no label.
     */
    private fun getRequestBloc(): RequestDetailBloc {
        return RequestDetailBloc(
            id = CURRENT_REQUEST_BLOC_ID,
            label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.request_capitalized),
            items = listOf(
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.created_at),
                    value = formatDateTime(request.createdAt)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.created_by),
                    value = getLabelUser(request.createdBy)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.updated_at),
                    value = formatDateTime(request.updatedAt)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.matching),
                    value = formatDateTime(crossing?.at)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.automatic_matching),
                    value = getCrossingAutoLabel()
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.email_alert),
                    value = getPropertyLabel("subscription", emailing?.id)
                ),
                addItemKeyValue(
                    key = getDictionaryLabelUseCase.invoke(Dictionary.Labels.origin),
                    value = getOriginLabel()
                )
            ).filterNotNull().let { items ->
                // A separator after every item except the last one
                items.flatMap { item ->
                    listOfNotNull(item, if (item != items.last()) RequestDetailItem.ItemSeparator else null)
                }
            }
        )
    }

    /**
     * Unlike formatDate, every non-empty string goes through toLDT and is shown with hours and
     * minutes, as "dd MMM yyyy - HH:mm". Null or empty gives "".
     */
    private fun formatDateTime(dat: String?): String {
        return if (dat != null && dat.isNotEmpty()) {
            val local = dat.toLDT()
            local.format("dd MMM yyyy - HH:mm")
        } else ""
    }

    /**
     * Looks the creator up by id and joins the first and last names with a space. A null id or an
     * unknown user gives "", which hides the row.
     */
    private fun getLabelUser(userId: Int?): String {
        return if (userId == null) "" else {
            getUserNullableByIdUseCase.invoke(userId)?.let { user ->
                "${user.firstname} ${user.lastname}"
            } ?: ""
        }
    }

    /**
     * Yes only when crossing exists and automatic equals 1. A missing crossing, a null automatic
     * value or any other number all give no.
     */
    private fun getCrossingAutoLabel(): String {
        return if (crossing == null) {
            getDictionaryLabelUseCase.invoke(Dictionary.Labels.no)
        } else if (crossing!!.automatic == null) {
            getDictionaryLabelUseCase.invoke(Dictionary.Labels.no)
        } else if (crossing!!.automatic == 1)
            getDictionaryLabelUseCase.invoke(Dictionary.Labels.yes)
        else getDictionaryLabelUseCase.invoke(Dictionary.Labels.no)
    }

    /**
     * The referral label comes first, then the suborigin name from the shared list, joined with
     * SEPARATOR. An unknown suborigin id adds nothing, and when neither part is found the result
     * is "", which drops the origin row.
     */
    private fun getOriginLabel(): String {
        val labels = mutableListOf<String>()
        getPropertyLabel("referral", search.originId).takeIf {
            it.isNotEmpty()
        }?.let { labels.add(it) }
        SharedCommon.Lists.listSubOrigins.firstOrNull { it.id == search.suboriginId }?.let {
            labels.add(it.name)
        }
        return labels.joinToString(separator = SEPARATOR)
    }
}
