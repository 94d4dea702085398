/*
 * Drives the screen that creates or edits a request. It keeps a working copy of the request, its
 * search, crossing, emailing and agreement. It also keeps mutable lists of selected ids, areas,
 * regulations and locations, and rebuilds a list of seven criteria blocs from all of them. A
 * requestId of -1 starts an empty request whose blocs are built in computeInitialState; any other
 * id is loaded, then bindData and initSearch copy the stored values into the working fields.
 * onInteraction and the field flows watched from the constructor change those fields, then refresh
 * rebuilds every bloc on uiDispatcher and pushes the list into the state. On save, the id lists
 * and the room/bedroom comparator are folded into search and request, locations, services and tags
 * go through their own use cases, and the request is sent to the request manager on
 * backgroundDispatcher.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.SharedCommon.Lists.listAgreements
import com.cynelia.app.SharedCommon.Lists.listCountries
import com.cynelia.app.SharedCommon.Lists.listReferrals
import com.cynelia.app.SharedCommon.Lists.listSubOrigins
import com.cynelia.app.SharedCommon.Lists.uninformed
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.Crossing
import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.addUninformed
import com.cynelia.app.extensions.formatFloat
import com.cynelia.app.extensions.formatFloatToString
import com.cynelia.app.extensions.formatLong
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.rangeMax
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedType
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.models.product.search.CriteriaRadioType
import com.cynelia.app.models.product.search.CriteriaRangeType
import com.cynelia.app.models.product.search.CriteriaSwitchType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.platforms.extensions.formatShort
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.ContactInjector.getContactLabelIfPro
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.LocationInjector
import com.cynelia.app.screen.common.injectors.LocationInjector.getLocationLabels
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetCoagencyNullableByIdUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.requests.edition.GetFlowRequestContactUseCase
import com.cynelia.app.useCases.requests.edition.RemoveRequestContactUseCase
import com.cynelia.app.useCases.requests.search.DeleteRequestSearchByIdUseCase
import com.cynelia.app.useCases.requests.search.city.GetRequestSearchCityByIdUseCase
import com.cynelia.app.useCases.requests.search.city.SaveRequestSearchCityUseCase
import com.cynelia.app.useCases.requests.search.district.GetRequestSearchDistrictByIdUseCase
import com.cynelia.app.useCases.requests.search.district.SaveRequestSearchDistrictUseCase
import com.cynelia.app.useCases.requests.search.region.GetRequestSearchRegionByIdUseCase
import com.cynelia.app.useCases.requests.search.region.SaveRequestSearchRegionUseCase
import com.cynelia.app.useCases.requests.services.UpdateRequestServicesUseCase
import com.cynelia.app.useCases.requests.tags.UpdateRequestTagsUseCase
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The base class is given the scope and requestId, and this class uses its scope, updateState and
 * sendEvent. All editing data lives in the mutable fields below; the state only receives the built
 * bloc list through updateState.
 */
class RequestEditionController : EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction> {

    // ── Use cases ──
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
    /**
     * Called only in the constructor, to build the rating and subscription lists used by the radio
     * groups.
     */
    internal val getLabelsByProperty: GetListLabelByPropertyUseCase
    private val getLabelUseCase: GetLabelUseCase
    /**
     * Called only by OnClose, always with -1, the same id the location save use cases get for a
     * request that has not been stored yet.
     */
    private val deleteRequestSearchByIdUseCase: DeleteRequestSearchByIdUseCase
    /**
     * Used by initSearch to write the loaded areas and regulations as JSON under the surface and
     * regulation field keys.
     */
    private val addFieldUseCase: AddFieldUseCase
    private val saveRequestSearchDistrictUseCase: SaveRequestSearchDistrictUseCase
    private val saveRequestSearchCityUseCase: SaveRequestSearchCityUseCase
    private val saveRequestSearchRegionUseCase: SaveRequestSearchRegionUseCase
    /**
     * Clears the stored values under the user, surface, regulation and co-agency keys, both at
     * construction and when the user or co-agency is cleared.
     */
    private val removeFieldUseCase: RemoveFieldUseCase
    /**
     * Shows the error toast when loading or saving the request returns an error.
     */
    private val displayToastUseCase: DisplayToastUseCase

    // ── Constructeur principal ──
    constructor(scope: CoroutineScope, requestId: Int, leadContactId: Int) : this(
        scope,
        requestId,
        leadContactId,
        GetDictionaryLabelUseCase(),
        GetListLabelByPropertyUseCase(),
        GetLabelUseCase(),
        DeleteRequestSearchByIdUseCase(),
        AddFieldUseCase(),
        SaveRequestSearchDistrictUseCase(),
        SaveRequestSearchCityUseCase(),
        SaveRequestSearchRegionUseCase(),
        RemoveFieldUseCase(),
        DisplayToastUseCase(),
    )

    // ── Constructeur with dependency injection ──
    private constructor(
        scope: CoroutineScope,
        requestId: Int,
        leadContactId: Int,
        getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
        getLabelsByProperty: GetListLabelByPropertyUseCase,
        getLabelUseCase: GetLabelUseCase,
        deleteRequestSearchByIdUseCase: DeleteRequestSearchByIdUseCase,
        addFieldUseCase: AddFieldUseCase,
        saveRequestSearchDistrictUseCase: SaveRequestSearchDistrictUseCase,
        saveRequestSearchCityUseCase: SaveRequestSearchCityUseCase,
        saveRequestSearchRegionUseCase: SaveRequestSearchRegionUseCase,
        removeFieldUseCase: RemoveFieldUseCase,
        displayToastUseCase: DisplayToastUseCase,
    ) : super(scope, requestId) {
        // There is no primary constructor, so the property initializers further down (request, the
        // id lists, the comparator defaults) have already run once super returns. That is why the
        // copy at the end of this body can use the default Request.
        this.requestId = requestId
        this.leadContactId = leadContactId
        this.getDictionaryLabelUseCase = getDictionaryLabelUseCase
        this.getLabelsByProperty = getLabelsByProperty
        this.getLabelUseCase = getLabelUseCase
        this.deleteRequestSearchByIdUseCase = deleteRequestSearchByIdUseCase
        this.addFieldUseCase = addFieldUseCase
        this.saveRequestSearchDistrictUseCase = saveRequestSearchDistrictUseCase
        this.saveRequestSearchCityUseCase = saveRequestSearchCityUseCase
        this.saveRequestSearchRegionUseCase = saveRequestSearchRegionUseCase
        this.removeFieldUseCase = removeFieldUseCase
        this.displayToastUseCase = displayToastUseCase
        // -1 is the sentinel for no lead contact; any other value means the screen was opened from
        // a lead, and the request gets that contact at the end of this constructor.
        this.fromLeadDetail = leadContactId != -1

        // Both radio lists are fetched once, by property name, and passed through addUninformed
        // with the shared uninformed label. createBlocGeneral and OnRadioChange read these fixed
        // lists for the whole life of the controller.
        this.listRatings = getLabelsByProperty.invoke("request_rating").addUninformed(SharedCommon.Lists.uninformed)
        this.listSubscriptions = getLabelsByProperty.invoke("subscription").addUninformed(SharedCommon.Lists.uninformed)

        // Only an existing request is loaded; the fetch runs in the scope, and bindData then fills
        // the working fields and triggers the first refresh, since computeInitialState returned an
        // empty list for this case.
        if (requestId != -1) {
            scope.launch {
                val data = DataInjector.Manager.requestManager.getRequestById(requestId)
                bindData(data)
            }
        }

        // Écouteurs de contact/user/surface/regulation/coagency
        RemoveRequestContactUseCase().invoke()
        // Each listener here is built the same way: the stored value is removed first, as by the
        // call just above, and drop(1) discards the first emission of the flow.
        // flowOn(Dispatchers.Default) runs the upstream and the onEach handler on that dispatcher,
        // and shareIn with SharingStarted.Eagerly starts collecting at once in scope. The returned
        // SharedFlow is not kept; collection lasts as long as scope does.
        GetFlowRequestContactUseCase().invoke()
            .drop(1)
            .onEach(::onContactReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // A user picked on another screen arrives as a string under "user_request_edit"; ClearUser
        // removes the same key, and onUserReceived parses the value as an Int id.
        this.removeFieldUseCase.invoke("user_request_edit")
        GetFlowFieldUseCase().invoke("user_request_edit")
            .drop(1)
            .onEach(::onUserReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Areas come back as a JSON list under "surface_edit", the same string as
        // KEY_SURFACE_FIELD that initSearch writes; onSurfaceUpdated decodes it into currentAreas.
        this.removeFieldUseCase.invoke("surface_edit")
        GetFlowFieldUseCase().invoke("surface_edit")
            .drop(1)
            .onEach(::onSurfaceUpdated)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Regulations use the same scheme as areas, with "regulation_edit", KEY_REGULATION_FIELD
        // and onRegulationUpdated.
        this.removeFieldUseCase.invoke("regulation_edit")
        GetFlowFieldUseCase().invoke("regulation_edit")
            .drop(1)
            .onEach(::onRegulationUpdated)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // The co-agency id arrives as a string under "co_agency_request", the key ClearCoAgency
        // removes.
        this.removeFieldUseCase.invoke("co_agency_request")
        GetFlowFieldUseCase().invoke("co_agency_request")
            .drop(1)
            .onEach(::onCoagencyReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Sets the lead's contact on the request built by the property initializer, after all
        // listeners are in place.
        if (fromLeadDetail) request = request.copy(contactId = leadContactId)
    }

    // ── State to compute ──
    override suspend fun computeInitialState(): RequestEditionState {
        // The save button label is read from the dictionary each time the initial state is
        // computed.
        val saveText = getDictionaryLabelUseCase.invoke(Dictionary.Labels.save)
        val initialBlocs = if (requestId != -1) emptyList() // waiting for the bindData
        else createListBlocs()
        return RequestEditionState(
            requestId = requestId,
            buttonLabel = saveText,
            list = initialBlocs,
        )
    }

    // ── Cached data ──
    private val requestId: Int
    /**
     * Holds -1 when the screen was not opened from a lead detail; see fromLeadDetail.
     */
    private val leadContactId: Int
    internal val fromLeadDetail: Boolean

    /**
     * Working copy of the request. Interactions replace it with copy(...) instead of mutating it,
     * and OnSave rebuilds it from search, crossing, emailing and agreement before sending it.
     */
    internal var request = Request()
    private val listRatings: List<GetLabelsByProperty>
    private val listSubscriptions: List<GetLabelsByProperty>
    /**
     * Holds the automatic-matching flag (crossing) and the email alert id (emailing). bindData
     * takes both from the loaded request, or keeps these defaults when the request has none.
     */
    private var crossing = Crossing()
    private var emailing = Emailing()

    /**
     * search and agreement are edited through copy(). OnSave merges the id lists, areas,
     * regulations and comparator values into search before it is attached to request.
     */
    internal var search = Search()
    internal var agreement = Agreement()
    /**
     * Mutable lists: the interactions add and remove ids in place.
     */
    internal var currentServicesIds: MutableList<Int> = mutableListOf()
    /**
     * Like currentServicesIds, this list is not written into search on save; it is sent through
     * UpdateRequestTagsUseCase keyed by requestId.
     */
    internal var currentTagsIds: MutableList<Int> = mutableListOf()
    /**
     * Custom tags are kept as bare ids and turned back into CustomTags(id = ...) objects only when
     * OnSave writes them into search.
     */
    internal var currentCustomTagsIds: MutableList<Int> = mutableListOf()
    /**
     * These three lists are copied into search.typeIds, activityIds and proximityIds in OnSave,
     * and initSearch loads them back from a fetched search.
     */
    internal var currentTypesIds: MutableList<Int> = mutableListOf()
    internal var currentActivitiesIds: MutableList<Int> = mutableListOf()
    internal var currentProximitiesIds: MutableList<Int> = mutableListOf()

    /**
     * These hold the same values as the JSON under KEY_SURFACE_FIELD and KEY_REGULATION_FIELD. The
     * field handlers clear and refill them in place, and OnSave puts them into search.
     */
    private var currentAreas: MutableList<Areas> = mutableListOf()
    private var currentRegulations: MutableList<RequestRegulation> = mutableListOf()
    /**
     * Suffix shown after the surface min and max edits: the name_value of the selected unit of
     * measure, or of the first unit when none is selected.
     */
    private var unitArea = ""

    // Additional data
    private var currentDistrictIds: MutableList<Int> = mutableListOf()
    /**
     * Location ids are saved apart from the request, through the district, city and region use
     * cases keyed by requestId; initSearch loads them by request.id.
     */
    private var currentCityIds: MutableList<Int> = mutableListOf()
    private var currentRegionIds: MutableList<Int> = mutableListOf()

    /**
     * The number typed in the rooms/bedrooms compare field. ROOM_BEDROOM edits set it, and it is 0
     * when the text is empty or not a number.
     */
    private var comparatorNb = 0

    /**
     * 0 is COMPARE_TYPE_ROOM and 1 is COMPARE_TYPE_BEDROOM; the value also indexes listRoomBedroom
     * for the type label in the criteria bloc.
     */
    internal var comparatorType = 0
    /**
     * Running id for blocs. createListBlocs resets it to 0 and each bloc builder advances it once,
     * so the seven blocs get ids 0 to 6 in build order.
     */
    private var currentBlocId = 0

    /**
     * Defaults to 2, COMPARATOR_UP_TO, the same value OnDialogListClear restores.
     */
    internal var comparatorSymbol = 2


    /**
     * The comparator ids are compared with the values chosen in the COMPARE_SYMBOL and
     * COMPARE_TYPE dialogs and with the ids in listComparatorSymbol, so they must stay in step
     * with those lists.
     */
    companion object {
        private const val COMPARE_TYPE_ROOM = 0
        private const val COMPARE_TYPE_BEDROOM = 1

        private const val COMPARATOR_BETWEEN = 1
        private const val COMPARATOR_UP_TO = 2
        private const val COMPARATOR_MORE_THAN = 3

        /**
         * These keys must equal the literal strings passed to GetFlowFieldUseCase in the
         * constructor, or the loaded values would not reach the handlers.
         */
        private const val KEY_SURFACE_FIELD = "surface_edit"
        private const val KEY_REGULATION_FIELD = "regulation_edit"
    }

    /**
     * Each branch either changes the working fields and calls refresh to rebuild the blocs, or
     * hands a state change or one-shot event to uiDispatcher. OnEditTextChange is the exception:
     * it only stores the text, and the list is rebuilt on OnEditTextValidated, so typing does not
     * rebuild every bloc.
     */
    override fun onInteraction(interaction: RequestEditionInteraction) {
        when (interaction) {
            RequestEditionInteraction.OnClose -> {
                // Deletes the search rows under id -1, the id OnSave passes to the district, city
                // and region save use cases while requestId is -1, before the close event is sent.
                deleteRequestSearchByIdUseCase.invoke(-1)
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure1x1)
                }
            }
            RequestEditionInteraction.OnSave -> {
                // The state update is only launched here. The rest of this branch runs at once on
                // the calling thread, so search and request below are built without waiting for
                // it.
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure2x1)
                }
                // search is rebuilt from the working lists, areas and regulations;
                // currentServicesIds and currentTagsIds are not part of this copy and are saved
                // separately below.
                search = search.copy(
                    typeIds = currentTypesIds,
                    customTags = currentCustomTagsIds.map {
                        CustomTags(id = it)
                    },
                    areas = currentAreas,
                    regulations = currentRegulations,
                    proximityIds = currentProximitiesIds,
                    activityIds = currentActivitiesIds
                )
                // The comparator values are folded into the search before the request copy below
                // takes it.
                updateSearchForCompare()
                request = request.copy(
                    search = search,
                    crossing = crossing,
                    emailing = emailing,
                    agreement = agreement
                )
                // The location lists are passed as toList() snapshots keyed by requestId. They,
                // the services and the tags are saved before the request itself is sent.
                saveRequestSearchDistrictUseCase.invoke(requestId, currentDistrictIds.toList())
                saveRequestSearchCityUseCase.invoke(requestId, currentCityIds.toList())
                saveRequestSearchRegionUseCase.invoke(requestId, currentRegionIds.toList())
                // map { it } hands each use case a new list, so later edits to currentServicesIds
                // or currentTagsIds do not change what was passed.
                UpdateRequestServicesUseCase()
                    .invoke(requestId, currentServicesIds.map { it })
                UpdateRequestTagsUseCase()
                    .invoke(requestId, currentTagsIds.map { it })
                // The request save runs on backgroundDispatcher. A null error is taken as success,
                // and the result is cast to a DataOneEntity holding the saved Request, which is
                // kept in the requests local storage before the ui closure receives it.
                scope.launch(backgroundDispatcher) {
                    val result = DataInjector.Manager
                        .requestManager
                        .addOrUpdateRequest(request)
                    if (result.error == null) {
                        val entity = (result as DataOneEntity).entity as Request
                        Injector.Storage.userStorage.provideRequestsLocalStorage().saveRequest(entity)
                        withContext(
                            uiDispatcher,
                            RequestEditionControllerOnInteractionClosure6x1(this@RequestEditionController, entity)
                        )
                    } else {
                        // On failure the ui closure runs first, then the error toast is shown from
                        // the background coroutine.
                        withContext(
                            uiDispatcher,
                            RequestEditionControllerOnInteractionClosure6x2(this@RequestEditionController)
                        )
                        displayToastUseCase.invoke(result.error, ToastGenericType.ERROR)
                    }
                }
            }
            // The pickers are opened with one-shot events; the picked user, co-agency or contact
            // comes back through the field flows set up in the constructor.
            RequestEditionInteraction.AddUser -> {
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure7x1)
                }
            }
            // The stored field and request.userId are both emptied, so a later emission under
            // "user_request_edit" starts from a cleared value.
            RequestEditionInteraction.ClearUser -> {
                removeFieldUseCase.invoke("user_request_edit")
                request = request.copy(userId = null)
                refresh()
            }
            RequestEditionInteraction.AddCoAgency -> {
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure8x1)
                }
            }
            RequestEditionInteraction.ClearCoAgency -> {
                removeFieldUseCase.invoke("co_agency_request")
                request = request.copy(agencyCoId = null)
                refresh()
            }
            RequestEditionInteraction.AddContact -> {
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure9x1)
                }
            }
            // Clears the contact through RemoveRequestContactUseCase, the same call the
            // constructor makes before listening to the contact flow.
            RequestEditionInteraction.ClearContact -> {
                RemoveRequestContactUseCase()
                    .invoke()
                request = request.copy(contactId = null)
                refresh()
            }

            is RequestEditionInteraction.AddItem -> {
                // The item dialogs run on uiDispatcher with the interaction and this controller as
                // their inputs.
                scope.launch(
                    uiDispatcher,
                    block = RequestEditionControllerOnInteractionClosure10(interaction, this)
                )
            }

            is RequestEditionInteraction.AddItemDismissed -> {
                scope.launch(
                    uiDispatcher,
                    block = RequestEditionControllerOnInteractionClosure11(interaction, this)
                )
            }

            is RequestEditionInteraction.EditItem -> {
                scope.launch(
                    uiDispatcher,
                    block = RequestEditionControllerOnInteractionClosure12(interaction, this)
                )
            }

            is RequestEditionInteraction.OnEditTextChange -> {
                // Edit types not listed fall into the empty else branch, so their text is dropped.
                when (interaction.type) {
                    CriteriaEditType.REFERENCE -> {
                        agreement = agreement.copy(
                            reference = interaction.text
                        )
                    }
                    // An empty or non-numeric margin stores null, not 0; the margin edit then
                    // shows "0" through its ?: default.
                    CriteriaEditType.MARGIN -> {
                        search = search.copy(
                            margin = getEditValueInt(interaction.text)
                        )
                    }
                    // Only the number is kept here. It reaches the room or bedroom bounds of
                    // search only when OnSave calls updateSearchForCompare.
                    CriteriaEditType.ROOM_BEDROOM -> {
                        comparatorNb = getEditValueInt(interaction.text) ?: 0
                    }
                    // Only the first three characters are parsed, matching maxLength 3 of the
                    // units edit. For example, "1234" stores 123, while "" or "ab" store null.
                    CriteriaEditType.UNIT -> {
                        search = search.copy(
                            lot = getEditValueInt(interaction.text, 3)
                        )
                    }
                    CriteriaEditType.COMMENT -> {
                        request = request.copy(comment = interaction.text)
                    }
                    CriteriaEditType.NOTE -> {
                        request = request.copy(note = interaction.text)
                    }
                    // The new minimum is stored, and the current maximum is passed through
                    // rangeMax with that minimum and 5000L. Empty or invalid text gives a minimum
                    // of 0.
                    CriteriaEditType.PRICE_MIN -> {
                        val value = getEditValueLong(interaction.text)
                        search = search.copy(
                            priceMin = value,
                            priceMax = search.priceMax.rangeMax(value, 5000L)
                        )
                    }
                    // Here the text goes through formatLong instead of getEditValueLong. A null
                    // minimum is written back as 0, so both price bounds are set after a max edit.
                    CriteriaEditType.PRICE_MAX -> {
                        val value = interaction.text.formatLong()
                        val valueMin = search.priceMin ?: 0L
                        search = search.copy(
                            priceMin = valueMin,
                            priceMax = value.rangeMax(valueMin, 5000L)
                        )
                    }
                    // Follows the price pair with floats and 5L passed to rangeMax. For example,
                    // "12.5" gives 12.5f, while "" or "x" give 0f.
                    CriteriaEditType.SURFACE_MIN -> {
                        val value = getEditValueFloat(interaction.text)
                        search = search.copy(
                            areaMin = value,
                            areaMax = search.areaMax.rangeMax(value, 5L)
                        )
                    }
                    // The max text goes through formatFloat, and a null minimum is written back as
                    // 0f alongside the new maximum.
                    CriteriaEditType.SURFACE_MAX -> {
                        val value = interaction.text.formatFloat()
                        val valueMin = search.areaMin ?: 0f
                        search = search.copy(
                            areaMin = valueMin,
                            areaMax = value.rangeMax(valueMin, 5L)
                        )
                    }
                    else -> { }
                }
            }

            // Rebuilds the blocs once an edit is confirmed, picking up every value
            // OnEditTextChange stored without a refresh.
            RequestEditionInteraction.OnEditTextValidated -> {
                refresh()
            }

             is RequestEditionInteraction.OnDialogListClicked -> {
                 scope.launch(uiDispatcher) {
                     updateState(RequestEditionControllerOnInteractionClosure13x1(interaction, this@RequestEditionController))
                 }
             }

            RequestEditionInteraction.OnDialogListDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure14x1)
                }
            }

            is RequestEditionInteraction.OnDialogListSelected -> {
                // Dialog ids arrive as strings. Every branch except COUNTRIES parses them with
                // toInt, which throws NumberFormatException on a non-numeric id; COUNTRIES stores
                // the string itself as the code matched against listCountries.
                when (interaction.type) {
                    DialogListSingleType.CO_AGENCY -> {
                        request = request.copy(agencyCoId = interaction.id.toInt())
                    }
                    // Choosing an origin clears suboriginId, and choosing a category clears
                    // subcategoryId below, so a sub choice made under the previous parent is not
                    // kept.
                    DialogListSingleType.EDITION_ORIGIN -> {
                        search = search.copy(originId = interaction.id.toInt(), suboriginId = null)
                    }
                    DialogListSingleType.SUB_ORIGIN -> {
                        search = search.copy(suboriginId = interaction.id.toInt())
                    }
                    DialogListSingleType.AGREEMENT -> {
                        agreement = agreement.copy(typeId = interaction.id.toInt())
                    }
                    DialogListSingleType.COUNTRIES -> {
                        search = search.copy(country = interaction.id)
                    }
                    DialogListSingleType.CATEGORIES -> {
                        search = search.copy(categoryId = interaction.id.toInt(), subcategoryId = null)
                    }
                    DialogListSingleType.SUB_CATEGORIES -> {
                        search = search.copy(subcategoryId = interaction.id.toInt())
                    }
                    DialogListSingleType.SUB_TYPE -> {
                        search = search.copy(subtypeId = interaction.id.toInt())
                    }
                    // The compare symbol and type go into the comparator fields, not into search;
                    // they reach search only through updateSearchForCompare on save.
                    DialogListSingleType.COMPARE_SYMBOL -> {
                        comparatorSymbol = interaction.id.toInt()
                    }
                    DialogListSingleType.COMPARE_TYPE -> {
                        comparatorType = interaction.id.toInt()
                    }
                    DialogListSingleType.COMPARE_SYMBOL_FLOOR -> {
                        search = search.copy(floorEqual = interaction.id.toInt())
                    }
                    DialogListSingleType.FLOOR -> {
                        search = search.copy(floorId = interaction.id.toInt())
                    }
                    // unitArea is recomputed right away with defaultFirst, so the surface edits
                    // get the new unit as their suffix in the refresh at the end of this branch.
                    DialogListSingleType.AREA -> {
                        search = search.copy(areaUnitId = interaction.id.toInt())
                        unitArea = getListLabel(
                            SharedCommon.Lists.listUnitOfMeasures,
                            search.areaUnitId,
                            true,
                            true
                        )
                    }
                    // The currency is stored by name, not id: the name of the first listDevises
                    // entry with the chosen id, or null when none matches.
                    DialogListSingleType.DEVISE -> {
                        search = search.copy(priceCurrency = SharedCommon.Lists.listDevises.firstOrNull { it.id == interaction.id.toInt() }?.name)
                    }
                    DialogListSingleType.CONDITION -> {
                        search = search.copy(conditionId = interaction.id.toInt())
                    }
                    DialogListSingleType.AVAILABILITY -> {
                        search = search.copy(availabilityId = interaction.id.toInt())
                    }
                    DialogListSingleType.VIEW_TYPE -> {
                        search = search.copy(viewTypeId = interaction.id.toInt())
                    }
                    DialogListSingleType.VIEW_LANDSCAPE -> {
                        search = search.copy(viewId = interaction.id.toInt())
                    }
                    DialogListSingleType.STANDING -> {
                        search = search.copy(standingId = interaction.id.toInt())
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDialogListClear -> {
                // Clearing sets each field to null, except for the comparator pair. It goes back
                // to its defaults, symbol 2 (COMPARATOR_UP_TO) and type 0 (COMPARE_TYPE_ROOM), so
                // the compare field always has a symbol and a type.
                when (interaction.type) {
                    DialogListSingleType.CO_AGENCY -> {
                        request = request.copy(agencyCoId = null)
                    }
                    DialogListSingleType.EDITION_ORIGIN -> {
                        search = search.copy(originId = null)
                    }
                    DialogListSingleType.SUB_ORIGIN -> {
                        search = search.copy(suboriginId = null)
                    }
                    DialogListSingleType.AGREEMENT -> {
                        agreement = agreement.copy(typeId = null)
                    }
                    DialogListSingleType.COUNTRIES -> {
                        search = search.copy(country = null)
                    }
                    DialogListSingleType.CATEGORIES -> {
                        search = search.copy(categoryId = null)
                    }
                    DialogListSingleType.SUB_CATEGORIES -> {
                        search = search.copy(subcategoryId = null)
                    }
                    DialogListSingleType.SUB_TYPE -> {
                        search = search.copy(subtypeId = null)
                    }
                    DialogListSingleType.COMPARE_SYMBOL -> {
                        comparatorSymbol = 2
                    }
                    DialogListSingleType.COMPARE_TYPE -> {
                        comparatorType = 0
                    }
                    DialogListSingleType.COMPARE_SYMBOL_FLOOR -> {
                        search = search.copy(floorEqual = null)
                    }
                    DialogListSingleType.FLOOR -> {
                        search = search.copy(floorId = null)
                    }
                    DialogListSingleType.AREA -> {
                        search = search.copy(areaUnitId = null)
                    }
                    DialogListSingleType.DEVISE -> {
                        search = search.copy(priceCurrency = null)
                    }
                    DialogListSingleType.CONDITION -> {
                        search = search.copy(conditionId = null)
                    }
                    DialogListSingleType.AVAILABILITY -> {
                        search = search.copy(availabilityId = null)
                    }
                    DialogListSingleType.VIEW_TYPE -> {
                        search = search.copy(viewTypeId = null)
                    }
                    DialogListSingleType.VIEW_LANDSCAPE -> {
                        search = search.copy(viewId = null)
                    }
                    DialogListSingleType.STANDING -> {
                        search = search.copy(standingId = null)
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDialogListMultiClicked -> {
                // The multi-choice dialog is opened through a state update; the choice comes back
                // in OnDialogListMultiSelected.
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure15x1(interaction, this@RequestEditionController))
                }
            }

            // Dismissing the multi dialog changes no list; it only rebuilds the blocs.
            RequestEditionInteraction.OnDialogListMultiDismissed -> {
                refresh()
            }

             is RequestEditionInteraction.OnDeleteListMulti -> {
                 // A removed chip carries only its display name, so the id is taken from the first
                 // list entry with that name. first throws NoSuchElementException when no name
                 // matches, and MutableList<Int>.remove takes the id as an element to remove, not
                 // as an index.
                 when (interaction.type) {
                     DialogListMultiType.PRODUCT_SERVICES -> {
                         currentServicesIds.remove(SharedCommon.Lists.listServices.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.TAGS -> {
                         currentTagsIds.remove(SharedCommon.Lists.listTags.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.ATTRIBUTS_CUSTOM -> {
                         currentCustomTagsIds.remove(SharedCommon.Lists.listAttributsCustom.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.PRODUCT_TYPES -> {
                         currentTypesIds.remove(SharedCommon.Lists.listProductTypes.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.PRODUCT_ACTIVITIES -> {
                         currentActivitiesIds.remove(SharedCommon.Lists.listActivities.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.PROXIMITIES -> {
                         currentProximitiesIds.remove(SharedCommon.Lists.listProximities.first { it.name == interaction.value }.id)
                     }
                     else -> { }
                 }
                 refresh()
             }

             is RequestEditionInteraction.OnDialogListMultiSelected -> {
                 // Each selection replaces the whole list: it is cleared, then filled with the
                 // chosen ids. Picking product types also clears subtypeId.
                 when (interaction.type) {
                     DialogListMultiType.PRODUCT_SERVICES -> {
                         currentServicesIds.clear()
                         currentServicesIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.TAGS -> {
                         currentTagsIds.clear()
                         currentTagsIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.ATTRIBUTS_CUSTOM -> {
                         currentCustomTagsIds.clear()
                         currentCustomTagsIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.PRODUCT_TYPES -> {
                         currentTypesIds.clear()
                         currentTypesIds.addAll(interaction.selection.map { it.id.toInt() })
                         search = search.copy(subtypeId = null)
                     }
                     DialogListMultiType.PRODUCT_ACTIVITIES -> {
                         currentActivitiesIds.clear()
                         currentActivitiesIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.PROXIMITIES -> {
                         currentProximitiesIds.clear()
                         currentProximitiesIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     else -> listOf<Choice>()
                 }
                 refresh()
             }

            is RequestEditionInteraction.OnSwitchChanged -> {
                // Switch states are stored as 1 or 0, which createBlocGeneral reads back with ==
                // 1.
                when (interaction.type) {
                    CriteriaSwitchType.ACTIVE -> {
                        request = request.copy(active = if (interaction.check) 1 else 0)
                    }
                    CriteriaSwitchType.CROSSING_AUTO -> {
                        crossing = crossing.copy(automatic = if (interaction.check) 1 else 0)
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnRadioChange -> {
                // CLASSIFICATION keeps the id only if listRatings contains it, and stores null
                // otherwise. ALERT uses first, which throws NoSuchElementException when
                // listSubscriptions lacks the id.
                when (interaction.type) {
                    CriteriaRadioType.CLASSIFICATION -> {
                        request = request.copy(
                            classificationId = listRatings.firstOrNull { it.id == interaction.id }?.id
                        )
                    }
                    CriteriaRadioType.ALERT -> {
                        emailing = emailing.copy(
                            id = listSubscriptions.first { it.id == interaction.id }.id
                        )
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDateClicked -> {
                // A date field acts as a toggle: clicking a filled date clears it and refreshes,
                // while clicking an empty one opens the picker through a state update.
                when (interaction.type) {
                    CriteriaDateTimeType.DATE_1 -> {
                        if (agreement.startAt.isNotNullOrEmpty()) {
                            agreement = agreement.copy(startAt = null)
                            refresh()
                        } else {
                            scope.launch(uiDispatcher) {
                                updateState(RequestEditionControllerOnInteractionClosure30x1(this@RequestEditionController, interaction))
                            }
                        }
                    }
                    CriteriaDateTimeType.DATE_2 -> {
                        scope.launch(uiDispatcher) {
                            if (agreement.endAt.isNotNullOrEmpty()) {
                                agreement = agreement.copy(endAt = null)
                                refresh()
                            } else {
                                updateState(RequestEditionControllerOnInteractionClosure31x1(this@RequestEditionController, interaction))
                            }
                        }
                    }
                    else -> { }
                }
            }

            RequestEditionInteraction.OnDateDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure32x1)
                }
            }

            is RequestEditionInteraction.OnDateSelected -> {
                // The picked epoch milliseconds are stored as a UTC "yyyy-MM-dd" string; TIME
                // leaves agreement unchanged.
                agreement = when (interaction.type) {
                    CriteriaDateTimeType.DATE_1 -> {
                        agreement.copy(startAt = formatDateForDb(interaction.dat))
                    }
                    CriteriaDateTimeType.DATE_2 -> {
                        agreement.copy(endAt = formatDateForDb(interaction.dat))
                    }
                    CriteriaDateTimeType.TIME -> { agreement }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDialogAddressClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure33x1(interaction))
                }
            }

            RequestEditionInteraction.OnDialogAddressDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure34x1)
                }
            }

            is RequestEditionInteraction.OnDialogAddressSelected -> {
                // Only REQUEST_EDITION addresses are handled. Each non-null id of the picked item
                // is appended to its list, so one item can add a district, a city and a region at
                // once.
                when (interaction.addressListItem.type) {
                    AddressType.REQUEST_EDITION -> {
                        interaction.addressListItem.districtId?.let {
                            currentDistrictIds.add(it)
                        }
                        interaction.addressListItem.cityId?.let {
                            currentCityIds.add(it)
                        }
                        interaction.addressListItem.regionId?.let {
                            currentRegionIds.add(it)
                        }
                        // getAllLocations refreshes again once its fetch for all current ids
                        // finishes on the background dispatcher, so this branch leads to two
                        // rebuilds.
                        getAllLocations()
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDeleteAddressMulti -> {
                // Removes the first occurrence of the id from the list that matches the selected
                // item's type; MutableList<Int>.remove treats the id as an element.
                when (interaction.type) {
                    AddressType.REQUEST_EDITION -> {
                        when (interaction.addressSelectedItem.type) {
                            AddressSelectedType.DISTRICT -> {
                                currentDistrictIds.remove(interaction.addressSelectedItem.id)
                            }
                            AddressSelectedType.CITY -> {
                                currentCityIds.remove(interaction.addressSelectedItem.id)
                            }
                            AddressSelectedType.REGION -> {
                                currentRegionIds.remove(interaction.addressSelectedItem.id)
                            }
                            else -> { }
                        }
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnRangeChange -> {
                // Only the surface range is handled, and both bounds are replaced by the slider
                // values.
                when (interaction.type) {
                    CriteriaRangeType.SURFACE -> {
                        search = search.copy(areaMin = interaction.valueMin)
                        search = search.copy(areaMax = interaction.valueMax)
                    }
                    else -> { }
                }

                refresh()
            }
        }
    }

    /**
     * Called once, from the constructor's load coroutine, when an existing request is opened.
     */
    private fun bindData(dataEntity: DataEntity) {
        if (dataEntity.error != null) {
            displayToastUseCase(dataEntity.error, ToastGenericType.ERROR)

        } else {
            // The cast assumes a successful result is always a DataOneEntity holding a Request. On
            // the error path, request and the other fields keep their defaults.
            request = (dataEntity as DataOneEntity).entity as Request

            crossing = request.crossing ?: Crossing()
            emailing = request.emailing ?: Emailing()
            search = request.search ?: Search()
            agreement = request.agreement ?: Agreement()

            // Services and tags are copied into new mutable lists from search; initSearch then
            // fills the other id lists, the areas, the regulations and the locations.
            currentServicesIds = search.servicesIds.toMutableList()
            currentTagsIds = search.tagIds.toMutableList()
            initSearch()

            scope.launch {
                refresh()
            }
        }
    }

    /**
     * Flow values are strings: a null value clears contactId, and a non-numeric one makes toInt
     * throw NumberFormatException.
     */
    internal fun onContactReceived(contactId: String?) {
        request = request.copy(contactId = contactId?.toInt())
        refresh()
    }

    /**
     * Same parsing as onContactReceived, for the assigned user.
     */
    internal fun onUserReceived(userId: String?) {
        request = request.copy(userId = userId?.toInt())
        refresh()
    }

    /**
     * Same parsing as onContactReceived, for the co-agency.
     */
    internal fun onCoagencyReceived(coagencyId: String?) {
        request = request.copy(agencyCoId = coagencyId?.toInt())
        refresh()
    }

    /**
     * The list is cleared before decoding, so a null or empty value leaves no areas; otherwise the
     * JSON is decoded with kotlinx.serialization as a list of Areas.
     */
    internal fun onSurfaceUpdated(listAreasStr: String?) {
        currentAreas.clear()
        if (listAreasStr.isNotNullOrEmpty()) {
            currentAreas.addAll(Json.decodeFromString(ListSerializer(Areas.serializer()), listAreasStr!!))
        }
        refresh()
    }

    /**
     * Same scheme as onSurfaceUpdated, decoding a list of RequestRegulation.
     */
    internal fun onRegulationUpdated(listRegulationsStr: String?) {
        currentRegulations.clear()
        if (listRegulationsStr.isNotNullOrEmpty()) {
            currentRegulations.addAll(Json.decodeFromString(ListSerializer(RequestRegulation.serializer()), listRegulationsStr!!))
        }
        refresh()
    }

    /**
     * Passes the three live location lists to the fetch on backgroundDispatcher, then rebuilds the
     * blocs so the location bloc reads them again.
     */
    private fun getAllLocations() {
        scope.launch(backgroundDispatcher) {
            LocationInjector.fetchAllLocationSuspend(currentDistrictIds, currentCityIds, currentRegionIds)
            refresh()
        }
    }

    /**
     * Every rebuild creates all seven blocs from scratch on uiDispatcher and hands the new list to
     * updateState; no bloc is patched in place.
     */
    private fun refresh() {
        scope.launch(uiDispatcher) {
            val list = createListBlocs()
            updateState(RequestEditionControllerRefreshClosure1x1(this@RequestEditionController, list))
        }
    }

    /**
     * Runs after bindData has set request and search. It refills the remaining working lists,
     * publishes areas and regulations as JSON, loads the location ids and derives the comparator
     * from the stored bounds.
     */
    private fun initSearch() {
        currentCustomTagsIds.clear()
        currentCustomTagsIds.addAll(search.customTags.map { it.id })

        currentTypesIds.clear()
        currentTypesIds.addAll(search.typeIds)

        currentActivitiesIds.clear()
        currentActivitiesIds.addAll(search.activityIds)

        currentProximitiesIds.clear()
        currentProximitiesIds.addAll(search.proximityIds)

        currentAreas.clear()
        currentAreas.addAll(search.areas)
        // The loaded areas go into the same field store the surface listener reads, so the stored
        // field and currentAreas start with the same list.
        addFieldUseCase(KEY_SURFACE_FIELD, Json.encodeToString(ListSerializer(Areas.serializer()), currentAreas.toList()))

        currentRegulations.clear()
        currentRegulations.addAll(search.regulations)
        addFieldUseCase(KEY_REGULATION_FIELD, Json.encodeToString(ListSerializer(RequestRegulation.serializer()), currentRegulations.toList()))

        // defaultFirst is set, so a search without a unit still gets the first unit's name_value
        // as suffix.
        unitArea = getListLabel(SharedCommon.Lists.listUnitOfMeasures, search.areaUnitId, true, true)

        // Location ids are read by request.id, the id of the request just loaded.
        currentDistrictIds = GetRequestSearchDistrictByIdUseCase().invoke(request.id).toMutableList()
        currentCityIds = GetRequestSearchCityByIdUseCase().invoke(request.id).toMutableList()
        currentRegionIds = GetRequestSearchRegionByIdUseCase().invoke(request.id).toMutableList()

        // Rooms take precedence: bedrooms are read only when both room bounds are null. Both
        // bedroom bounds set gives BETWEEN with the minimum, a minimum alone gives MORE_THAN, and
        // a maximum alone gives UP_TO with the maximum. For example, bedroomMax 3.6 alone gives
        // BEDROOM, symbol 2 and comparatorNb 4. With all four bounds null, the defaults stay: type
        // 0, symbol 2, number 0.
        if (search.roomMin == null && search.roomMax == null) {
            if (search.bedroomMin != null || search.bedroomMax != null) {
                comparatorType = COMPARE_TYPE_BEDROOM
                if (search.bedroomMin != null && search.bedroomMax != null) {
                    comparatorSymbol = COMPARATOR_BETWEEN
                    comparatorNb = search.bedroomMin!!.roundToInt()
                } else if (search.bedroomMin != null) {
                    comparatorSymbol = COMPARATOR_MORE_THAN
                    comparatorNb = search.bedroomMin!!.roundToInt()
                } else {
                    comparatorSymbol = COMPARATOR_UP_TO
                    comparatorNb = search.bedroomMax!!.roundToInt()
                }
            }

        } else {
            // For example, roomMin 2 with roomMax 5 gives ROOM, BETWEEN and comparatorNb 2. The
            // maximum is not held in the comparator; updateSearchForCompare keeps it from search.
            comparatorType = COMPARE_TYPE_ROOM
            if (search.roomMin != null && search.roomMax != null) {
                comparatorSymbol = COMPARATOR_BETWEEN
                comparatorNb = search.roomMin!!.roundToInt()
            } else if (search.roomMin != null) {
                comparatorSymbol = COMPARATOR_MORE_THAN
                comparatorNb = search.roomMin!!.roundToInt()
            } else {
                comparatorSymbol = COMPARATOR_UP_TO
                comparatorNb = search.roomMax!!.roundToInt()
            }
        }
    }

    // Writes the chosen comparison into the search; the bound that is not used is cleared
    private fun updateSearchForCompare() {
        // Only the bounds of the chosen type are written; the other type's bounds are left as they
        // are. BETWEEN sets the minimum to comparatorNb and keeps the current maximum, or uses
        // comparatorNb when there is none. For example, nb 3 with roomMax 6 gives 3 to 6, and with
        // roomMax null gives 3 to 3.
        when (comparatorType) {
            COMPARE_TYPE_ROOM -> {
                when (comparatorSymbol) {
                    COMPARATOR_BETWEEN -> {
                        search = search.copy(roomMin = comparatorNb.toFloat(), roomMax = search.roomMax ?: comparatorNb.toFloat())
                    }

                    COMPARATOR_MORE_THAN -> {
                        search = search.copy(roomMin = comparatorNb.toFloat(), roomMax = null)
                    }

                    else -> {
                        // Any other symbol, including the default UP_TO, clears the minimum. A
                        // number of 0 also gives a null maximum, so both bounds end up null.
                        search = search.copy(roomMin = null, roomMax = comparatorNb.takeIf { it != 0 }?.toFloat())
                    }
                }
            }

            // Same rules as the room branch, applied to the bedroom bounds.
            COMPARE_TYPE_BEDROOM -> {
                when (comparatorSymbol) {
                    COMPARATOR_BETWEEN -> {
                        search = search.copy(bedroomMin = comparatorNb.toFloat(), bedroomMax = search.bedroomMax ?: comparatorNb.toFloat())
                    }

                    COMPARATOR_MORE_THAN -> {
                        search = search.copy(bedroomMin = comparatorNb.toFloat(), bedroomMax = null)
                    }

                    else -> {
                        search = search.copy(bedroomMin = null, bedroomMax = comparatorNb.takeIf { it != 0 }?.toFloat())
                    }
                }
            }
        }
    }

    /**
     * The builders are called in list order, so each takes the next id: general 0, contact 1,
     * location 2, criteria 3, investment 4, comment 5, required 6. They read the working fields
     * and call use cases, so this must run after those fields hold the values to show.
     */
    private suspend fun createListBlocs(): List<CriteriaBloc> {
        currentBlocId = 0
        val list = listOf(
            createBlocGeneral(),
            createBlocContact(),
            createBlocLocalisation(),
            createBlocCriteria(),
            createBlocInvestment(),
            createBlocComment(),
            createBlocRequired()
        )
        return list
    }

    private fun createFieldLabel(value: String, asTitle: Boolean = false): CriteriaItem.CriteriaLabel {
        return CriteriaItem.CriteriaLabel(value, asTitle)
    }

    /**
     * Returns "-1", so no radio entry is selected, when no id is set or the list lacks it.
     */
    private fun getRadioIdFromList(list: List<GetLabelsByProperty>, id: Int?): String {
        return id?.let { elementId ->
            list.firstOrNull { it.id == elementId }?.id?.toString()
        } ?: "-1"
    }

    /**
     * With defaultFirst and a null id, the first entry's label is returned, where first throws
     * NoSuchElementException on an empty list. That label is name_value ("" when null) if
     * takeNameValue is set, else name. Otherwise the first entry whose id equals id is used, and a
     * null id or no match gives "".
     */
    private fun getListLabel(list: List<GetLabelsByProperty>, id: Int?, defaultFirst: Boolean = false, takeNameValue: Boolean = false): String {
        return if (defaultFirst && id == null) {
            if (takeNameValue) {
                list.first().name_value ?: ""
            }
            else {
                list.first().name
            }
        }
        else {
            list.firstOrNull { id != null && it.id == id }?.let { propertyType ->
                if (takeNameValue) propertyType.name_value
                else propertyType.name
            } ?: ""
        }
    }

    /**
     * For example, 0 ms gives "1970-01-01"; the date is taken in UTC and the time of day is
     * dropped.
     */
    private fun formatDateForDb(dat: Long): String {
        val dateTime = Instant.fromEpochMilliseconds(dat).toLocalDateTime(TimeZone.UTC)
        return dateTime.format("yyyy-MM-dd")
    }

    private fun formatDateForDisplay(dat: String?, defaultDate: String?): String? {
        // A null or empty date returns defaultDate, which the contact bloc sets to the beginning
        // or end label.
        if (dat.isNullOrEmpty()) return defaultDate
        // The string is turned into millis by DateTimeInjector and shown as a UTC date, matching
        // the zone used when storing; only its date part is read, as the server adds a time.
        val dateTime = Instant.fromEpochMilliseconds(DateTimeInjector.toLong(dat.take(10))).toLocalDateTime(TimeZone.UTC)
        return dateTime.formatShort()
    }

    /**
     * Empty or unparsable text gives 0. This includes digit strings too large for a Long, since
     * toLong throws NumberFormatException on overflow.
     */
    private fun getEditValueLong(value: String): Long {
        if (value.isEmpty()) return 0
        return try {
            value.toLong()
        } catch (_: NumberFormatException) {
            0
        }
    }

    /**
     * Unlike the Long and Float helpers, empty or invalid text gives null. maxLength cuts the text
     * before parsing, and Int.MAX_VALUE means no cut. Values outside the Int range also give null.
     */
    private fun getEditValueInt(value: String, maxLength: Int = Int.MAX_VALUE): Int? {
        if (value.isEmpty()) return null
        return try {
            if (maxLength != Int.MAX_VALUE) {
                value.take(maxLength).toInt()
            }
            else {
                value.toInt()
            }
        } catch (_: NumberFormatException) {
            null
        }
    }

    /**
     * Empty or invalid text gives 0f rather than null.
     */
    private fun getEditValueFloat(value: String): Float {
        if (value.isEmpty()) return 0f
        return try {
            value.toFloat()
        } catch (_: NumberFormatException) {
            0f
        }
    }

    /**
     * Reads request, crossing, emailing and the two radio lists. The user and co-agency labels
     * come from lookups by id, and the co-agency label is null when no co-agency is found.
     */
    private fun createBlocGeneral(): CriteriaBloc {
        val listItems = listOf(
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.general), true),
            CriteriaItem.CriteriaSwitch(CriteriaSwitchType.ACTIVE, getDictionaryLabelUseCase(Dictionary.Labels.active), request.active == 1),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaSwitch(CriteriaSwitchType.CROSSING_AUTO, getDictionaryLabelUseCase(Dictionary.Labels.automatic_matching), crossing.automatic == 1),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.classification)),
            CriteriaItem.CriteriaRadio(
                type = CriteriaRadioType.CLASSIFICATION,
                selected = getRadioIdFromList(listRatings, request.classificationId),
                list = listRatings
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.email_alert)),
            CriteriaItem.CriteriaRadio(
                type = CriteriaRadioType.ALERT,
                selected = getRadioIdFromList(listSubscriptions, emailing.id),
                list = listSubscriptions
            ),
            CriteriaItem.CriteriaSpace(32),
            // Utilisateur
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.users)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaOpen(
                addType = CriteriaAddType.USER,
                label = UserInjector.getUserLabelById(request.userId),
                placeholder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_user)
            ),
            CriteriaItem.CriteriaSpace(32),
            // Co-agence
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.co_agency)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaOpen(
                addType = CriteriaAddType.COAGENCY,
                label = GetCoagencyNullableByIdUseCase().invoke(request.agencyCoId, ContactOpenType.CO_AGENCY_REQUEST)?.let {
                    ContactInjector.getContactLabelIfPro(it)
                },
                placeholder = getDictionaryLabelUseCase(Dictionary.Labels.co_agency)
            ),
            CriteriaItem.CriteriaSpace(16)
        )
        // The bloc takes the counter's value before the counter advances.
        val bloc = CriteriaBloc(currentBlocId, list = listItems)
        currentBlocId++
        return bloc
    }

    /**
     * Built from the current request, search and agreement.
     */
    private fun createBlocContact(): CriteriaBloc {
        // The asterisk on the contact label refers to the footnote that createBlocRequired builds.
        val contactItems = listOf(
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Labels.contact_capitalized), true),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel("${getDictionaryLabelUseCase(Labels.contact_capitalized)} *"),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaOpen(
                addType = CriteriaAddType.CONTACT,
                label = getContactLabelIfPro(
                    contact = GetContactNullableByIdUseCase()(id = request.contactId)
                ),
                placeholder = getDictionaryLabelUseCase(Labels.select_a_contact)
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.origin)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                label = getListLabel(
                    list = listReferrals,
                    id = search.originId
                ),
                placeHolder = getDictionaryLabelUseCase(Labels.select_an_origin),
                type = DialogListSingleType.EDITION_ORIGIN
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.specific_origin)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                label = listSubOrigins
                    .find { it.id == search.suboriginId }
                    ?.name ?: "",
                placeHolder = getDictionaryLabelUseCase(Labels.select_an_origin),
                type = DialogListSingleType.SUB_ORIGIN
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.agreement)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                label = getListLabel(
                    list = listAgreements,
                    id = agreement.typeId
                ),
                placeHolder = getDictionaryLabelUseCase(Labels.select_the_agreement),
                type = DialogListSingleType.AGREEMENT
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel("${getDictionaryLabelUseCase(Labels.reference)} ${getDictionaryLabelUseCase(Labels.contract)}"),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(
                value = agreement.reference ?: "",
                placeholder = uninformed,
                type = CriteriaEditType.REFERENCE,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL
                )
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.agreement)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaLabel(
                label = getDictionaryLabelUseCase(Labels.beginning),
                displayAsSubLabel = true
            ),
            CriteriaItem.CriteriaSpace(8),
            CriteriaItem.CriteriaDateTime(
                dateLabel = formatDateForDisplay(
                    dat = agreement.startAt,
                    defaultDate = getDictionaryLabelUseCase(Labels.beginning)
                ),
                type = CriteriaDateTimeType.DATE_1,
                isClearEnabled = agreement.startAt.isNotNullOrEmpty()
            ),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaLabel(
                label = getDictionaryLabelUseCase(Labels.end),
                displayAsSubLabel = true
            ),
            CriteriaItem.CriteriaSpace(8),
            CriteriaItem.CriteriaDateTime(
                dateLabel = formatDateForDisplay(
                    dat = agreement.endAt,
                    defaultDate = getDictionaryLabelUseCase(Labels.end)
                ),
                type = CriteriaDateTimeType.DATE_2,
                isClearEnabled = agreement.endAt.isNotNullOrEmpty()
            ),
            CriteriaItem.CriteriaSpace(16)
        )

        return CriteriaBloc(
            id = currentBlocId,
            list = contactItems
                .toList()
        ).also { currentBlocId++ }
    }

    /**
     * This reads currentDistrictIds, currentCityIds and currentRegionIds.
     */
    private suspend fun createBlocLocalisation(): CriteriaBloc {
        // The country label is null when no listCountries entry has search.country as its code.
        val localisationItems = listOf(
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Labels.location), true),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.country)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                label = listCountries
                    .find { it.code == search.country }
                    ?.name,
                placeHolder = getDictionaryLabelUseCase(Labels.select_the_country),
                type = DialogListSingleType.COUNTRIES
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.location)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaLocalisation(
                listLabels = getLocationLabels(
                    districtIds = currentDistrictIds,
                    cityIds = currentCityIds,
                    regionIds = currentRegionIds
                ),
                placeHolder = uninformed,
                type = AddressType.REQUEST_EDITION
            ),
            CriteriaItem.CriteriaSpace(16)
        )

        // This shares the counter with the contact bloc, so its id depends on how many blocs were
        // built before it.
        return CriteriaBloc(
            id = currentBlocId,
            list = localisationItems
                .toList()
        ).also { currentBlocId++ }
    }

    // Builds the criteria bloc of the request from the search values, the selected ids,
    // the added areas and the added regulations; the bloc id is taken from the counter.
    private fun createBlocCriteria(): CriteriaBloc {
        // Built as one flat list of items. The areas and regulations sections are spread into it
        // with *, so their length follows the number of entries, for example 2 + 2n + 2 items for
        // n areas.
        val bloc = CriteriaBloc(
            id = currentBlocId,
            list = listOf(
                CriteriaItem.CriteriaSpace(16),
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.criteria), asTitle = true),
                CriteriaItem.CriteriaSpace(32),

                // categories
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.category)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listCategories.firstOrNull {
                        // Single-choice lists show the name of the first entry whose id matches.
                        // With no match, or a null id, label is null and the placeholder
                        // is shown instead.
                        it.id == search.categoryId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_category),
                    type = DialogListSingleType.CATEGORIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // subcategories
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.subcategory)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listSubCategoriesExtended.firstOrNull {
                        it.id == search.subcategoryId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_subcategory),
                    type = DialogListSingleType.SUB_CATEGORIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // type
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.type)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    listLabels = SharedCommon.Lists.listProductTypes.filter {
                        currentTypesIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_types),
                    type = DialogListMultiType.PRODUCT_TYPES
                ),
                CriteriaItem.CriteriaSpace(32),

                // subtype
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.subtype)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listSubProductTypes.firstOrNull {
                        it.id == search.subtypeId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_type),
                    type = DialogListSingleType.SUB_TYPE
                ),
                CriteriaItem.CriteriaSpace(32),

                // activity type
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.activities)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    listLabels = SharedCommon.Lists.listActivities
                        .filter { currentActivitiesIds.contains(it.id) }
                        .map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_activityies),
                    type = DialogListMultiType.PRODUCT_ACTIVITIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // margin
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.margin)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaEdit(
                    value = search.margin?.toString() ?: "0",
                    placeholder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.MARGIN,
                    suffix = "%",
                    editParams = EditParams(
                        keyboardType = KeyboardType.NUMBER,
                        maxLength = 3,
                        maxValue = 100
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                //nb room bedroom
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.rooms_capitalized)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaCompare(
                    editType = CriteriaEditType.ROOM_BEDROOM,
                    symbolLabel = SharedCommon.Lists.listComparatorSymbol.first {
                        // first throws when comparatorSymbol is not an id in listComparatorSymbol,
                        // and a match without name_value falls back to the first entry's
                        // name_value. typeLabel indexes listRoomBedroom by comparatorType: 0 for
                        // rooms, 1 for bedrooms.
                        it.id == comparatorSymbol
                    }.name_value ?: SharedCommon.Lists.listComparatorSymbol[0].name_value!!,
                    symbolList = DialogListSingleType.COMPARE_SYMBOL,
                    number = comparatorNb.toString(),
                    typeLabel = SharedCommon.Lists.listRoomBedroom[comparatorType].name,
                    typeList = DialogListSingleType.COMPARE_TYPE,
                    editParams = EditParams(
                        keyboardType = KeyboardType.NUMBER,
                        maxLength = 2,
                        nbCharsBeforeComma = 2,
                        nbCharsAfterComma = 0,
                        maxValue = 99
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // areas min max
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listUnitOfMeasures.firstOrNull {
                        // When areaUnitId matches no unit, label is null and, with an
                        // empty placeholder, the header is the only text left for this field.
                        it.id == search.areaUnitId
                    }?.name_value,
                    placeHolder = "",
                    type = DialogListSingleType.AREA,
                    labelDevise = getDictionaryLabelUseCase(Dictionary.Labels.areas)
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.min), displayAsSubLabel = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.areaMin.formatFloatToString(),
                    placeholder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.SURFACE_MIN,
                    suffix = unitArea,
                    editParams = EditParams(
                        keyboardType = KeyboardType.NUMBER,
                        maxLength = 5,
                        nbCharsBeforeComma = 5,
                        nbCharsAfterComma = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.max), displayAsSubLabel = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.areaMax?.toString() ?: "0",
                    placeholder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.SURFACE_MAX,
                    suffix = unitArea,
                    editParams = EditParams(
                        keyboardType = KeyboardType.NUMBER,
                        maxLength = 5,
                        nbCharsBeforeComma = 5,
                        nbCharsAfterComma = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // prices min max
                CriteriaItem.CriteriaList(
                    label = search.priceCurrency ?: "",
                    placeHolder = "",
                    type = DialogListSingleType.DEVISE,
                    labelDevise = getDictionaryLabelUseCase(Dictionary.Labels.price_capitalized)
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.min), displayAsSubLabel = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.priceMin?.toString() ?: "0",
                    placeholder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.PRICE_MIN,
                    suffix = search.priceCurrency,
                    editParams = EditParams(
                        keyboardType = KeyboardType.NUMBER,
                        maxLength = 15,
                        nbCharsBeforeComma = 15,
                        nbCharsAfterComma = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.max), displayAsSubLabel = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.priceMax?.toString() ?: "0",
                    placeholder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.PRICE_MAX,
                    suffix = search.priceCurrency,
                    editParams = EditParams(
                        keyboardType = KeyboardType.NUMBER,
                        maxLength = 15,
                        nbCharsBeforeComma = 15,
                        nbCharsAfterComma = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // floor
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.floor_capitalized)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaCompare(
                    editType = CriteriaEditType.FLOOR,
                    symbolLabel = SharedCommon.Lists.listComparatorSymbol.firstOrNull {
                        // floorEqual holds the symbol id chosen for the floor, and no number is
                        // passed. floorId selects the floor label, which is "" when unset.
                        it.id == search.floorEqual
                    }?.name_value ?: SharedCommon.Lists.listComparatorSymbol[0].name_value!!,
                    symbolList = DialogListSingleType.COMPARE_SYMBOL_FLOOR,
                    number = null,
                    typeLabel = SharedCommon.Lists.listFloors.firstOrNull {
                        it.id == search.floorId
                    }?.name ?: "",
                    typeList = DialogListSingleType.FLOOR,
                    editParams = EditParams(
                        keyboardType = KeyboardType.NUMBER,
                        maxLength = 2,
                        nbCharsBeforeComma = 2,
                        nbCharsAfterComma = 0,
                        maxValue = 99
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // condition
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.condition)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listConditions.firstOrNull {
                        it.id == search.conditionId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_conditions),
                    type = DialogListSingleType.CONDITION
                ),
                CriteriaItem.CriteriaSpace(32),

                // availability
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.availability)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listAvailabilities.firstOrNull {
                        it.id == search.availabilityId
                    }?.name,
                    placeHolder = SharedCommon.Lists.uninformed,
                    type = DialogListSingleType.AVAILABILITY
                ),
                CriteriaItem.CriteriaSpace(32),

                // view type
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.view_type)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listViewTypes.firstOrNull {
                        it.id == search.viewTypeId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_view_type),
                    type = DialogListSingleType.VIEW_TYPE
                ),
                CriteriaItem.CriteriaSpace(32),

                // view
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.direction_view)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listViewLandscapes.firstOrNull {
                        it.id == search.viewId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_direction_type),
                    type = DialogListSingleType.VIEW_LANDSCAPE
                ),
                CriteriaItem.CriteriaSpace(32),

                // standings
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.standing)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    label = SharedCommon.Lists.listStandings.firstOrNull {
                        it.id == search.standingId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_standings),
                    type = DialogListSingleType.STANDING
                ),
                CriteriaItem.CriteriaSpace(32),

                // tags
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.tags)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    listLabels = SharedCommon.Lists.listTags.filter {
                        currentTagsIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_tags),
                    type = DialogListMultiType.TAGS
                ),
                CriteriaItem.CriteriaSpace(32),

                // custom tags
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.custom_tags)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    listLabels = SharedCommon.Lists.listAttributsCustom.filter {
                        // Custom tag names may be null and are shown as "".
                        currentCustomTagsIds.contains(it.id)
                    }.map { it.name ?: "" },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_tags),
                    type = DialogListMultiType.ATTRIBUTS_CUSTOM
                ),
                CriteriaItem.CriteriaSpace(32),

                // services
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.services)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    listLabels = SharedCommon.Lists.listServices.filter {
                        currentServicesIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_services),
                    type = DialogListMultiType.PRODUCT_SERVICES
                ),
                CriteriaItem.CriteriaSpace(32),

                // proximities
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.proximity)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    listLabels = SharedCommon.Lists.listProximities.filter {
                        currentProximitiesIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_proximities),
                    type = DialogListMultiType.PROXIMITIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // areas
                *(listOf(
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.areas)),
                    CriteriaItem.CriteriaSpace(16)
                ) + currentAreas.mapIndexed { index, item ->
                    listOf(
                        CriteriaItem.CriteriaAddedItem(
                            addType = CriteriaAddType.SURFACE,
                            index = index,
                            number = item.number?.toString() ?: "0",
                            type = item.roomId?.let { getLabelUseCase("property_areas", it) } ?: "",
                            label = getSurfacesLabel(item)
                        ),
                        CriteriaItem.CriteriaSpace(16)
                    )
                }.flatten() + listOf(
                    CriteriaItem.CriteriaAdd(
                        addType = CriteriaAddType.SURFACE,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.add_an_area)
                    ),
                    CriteriaItem.CriteriaSpace(16)
                )).toTypedArray(),

                // regulations
                *(listOf(
                    CriteriaItem.CriteriaSpace(16),
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.regulations)),
                    CriteriaItem.CriteriaSpace(16)
                ) + currentRegulations.mapIndexed { index, item ->
                    listOf(
                        CriteriaItem.CriteriaAddedItem(
                            addType = CriteriaAddType.REGULATION,
                            index = index,
                            number = null,
                            type = item.typeId?.let {
                                // Each regulation row shows its type label, looked up under
                                // "property_regulation", and its raw value, and carries its index
                                // in currentRegulations. The section is a space, a header and a
                                // space, then a row and a space per entry, then the add button and
                                // a space. For example, two regulations give 3 + 4 + 2 = 9 items.
                                getLabelUseCase("property_regulation", it)
                            } ?: "",
                            label = item.value ?: ""
                        ),
                        CriteriaItem.CriteriaSpace(16)
                    )
                }.flatten() + listOf(
                    CriteriaItem.CriteriaAdd(
                        addType = CriteriaAddType.REGULATION,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.add_a_regulation)
                    ),
                    CriteriaItem.CriteriaSpace(16)
                )).toTypedArray()
            ).toList()
        )
        currentBlocId++
        return bloc
    }

    /**
     * The unit text is always "m²", whatever unit the search uses. With one bound missing only the
     * other value is shown, and with both missing the label is "".
     */
    private fun getSurfacesLabel(area: Areas): String =
        if ((area.areaMin == null) && (area.areaMax == null)) {
            ""
        } else if (area.areaMin == null) {
            "${area.areaMax} m²"
        } else if (area.areaMax == null) {
            "${area.areaMin} m²"
        } else {
            "${area.areaMin} m² ~ ${area.areaMax} m²"
        }

    /**
     * The positional arguments of the units edit are value, placeholder, type and the suffix ">=".
     * A null lot shows as an empty field, and maxLength 3 matches the three characters
     * getEditValueInt keeps for UNIT.
     */
    private fun createBlocInvestment(): CriteriaBloc =
        CriteriaBloc(currentBlocId, list = listOf(
            CriteriaItem.CriteriaSpace(24),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.investment), true),
            CriteriaItem.CriteriaSpace(24),
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.units)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(search.lot?.toString() ?: "", "", CriteriaEditType.UNIT, ">=", editParams = EditParams(
                keyboardType = KeyboardType.NUMBER, maxLength = 3, maxValue = 999)),
            CriteriaItem.CriteriaSpace(16)
        )).also { currentBlocId++ }

    /**
     * Comment and note are edited in multiline fields and stored straight into request by
     * OnEditTextChange.
     */
    private fun createBlocComment(): CriteriaBloc =
        CriteriaBloc(currentBlocId, list = listOf(
            CriteriaItem.CriteriaSpace(24),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.comments_capitalized), true),
            CriteriaItem.CriteriaSpace(24),
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.comment_capitalized)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(request.comment ?: "", getDictionaryLabelUseCase(Dictionary.Labels.add_your_comment), CriteriaEditType.COMMENT, editParams = EditParams(
                keyboardType = KeyboardType.MULTILINE), minHeight = 100),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.mark)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(request.note ?: "", getDictionaryLabelUseCase(Dictionary.Labels.add_a_note), CriteriaEditType.NOTE, editParams = EditParams(
                keyboardType = KeyboardType.MULTILINE), minHeight = 100),
            CriteriaItem.CriteriaSpace(16)
        )).also { currentBlocId++ }

    /**
     * The last bloc has no items, only the mandatory-fields footnote, marked with the same
     * asterisk as the contact label.
     */
    private fun createBlocRequired(): CriteriaBloc =
        CriteriaBloc(currentBlocId, "* ${getDictionaryLabelUseCase(Dictionary.Labels.mandatory_fields)}", true, emptyList())
            .also { currentBlocId++ }
}
