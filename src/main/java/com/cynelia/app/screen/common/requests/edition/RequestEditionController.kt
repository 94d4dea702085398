package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.Crossing
import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.addUninformed
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.requests.edition.GetFlowRequestContactUseCase
import com.cynelia.app.useCases.requests.edition.RemoveRequestContactUseCase
import com.cynelia.app.useCases.requests.search.DeleteRequestSearchByIdUseCase
import com.cynelia.app.useCases.requests.search.city.SaveRequestSearchCityUseCase
import com.cynelia.app.useCases.requests.search.district.SaveRequestSearchDistrictUseCase
import com.cynelia.app.useCases.requests.search.region.SaveRequestSearchRegionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Edits one request, new when requestId is -1, and keeps its parts in the cached fields below so
 * the blocs can be rebuilt from them. Results from other screens arrive through the field and
 * contact flows registered in the constructor.
 */
class RequestEditionController : EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction> {

    // ── Use cases ──
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
    internal val getLabelsByProperty: GetListLabelByPropertyUseCase
    private val getLabelUseCase: GetLabelUseCase
    private val deleteRequestSearchByIdUseCase: DeleteRequestSearchByIdUseCase
    private val addFieldUseCase: AddFieldUseCase
    private val saveRequestSearchDistrictUseCase: SaveRequestSearchDistrictUseCase
    private val saveRequestSearchCityUseCase: SaveRequestSearchCityUseCase
    private val saveRequestSearchRegionUseCase: SaveRequestSearchRegionUseCase
    private val removeFieldUseCase: RemoveFieldUseCase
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
        // These fields are declared further down, so they are assigned here before any flow or
        // coroutine below can read them.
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
        // -1 means the screen was not opened from a lead, so no lead contact is attached to the
        // request.
        this.fromLeadDetail = leadContactId != -1

        // Both label lists are read once at construction, with an uninformed entry added, and are
        // not refreshed while this controller lives.
        this.listRatings = getLabelsByProperty.invoke("request_rating").addUninformed(SharedCommon.Lists.uninformed)
        this.listSubscriptions = getLabelsByProperty.invoke("subscription").addUninformed(SharedCommon.Lists.uninformed)

        // -1 marks a new request: nothing is loaded and computeInitialState builds the blocs at
        // once. Any other id is fetched asynchronously and bound when it arrives.
        if (requestId != -1) {
            scope.launch {
                val data = DataInjector.Manager.requestManager.getRequestById(requestId)
                bindData(data)
            }
        }

        // Écouteurs de contact/user/surface/regulation/coagency
        RemoveRequestContactUseCase().invoke()
        // Clearing the shared contact value first and then dropping the first emission means only
        // a contact picked after this screen opens reaches onContactReceived, not one left over
        // from an earlier edition.
        GetFlowRequestContactUseCase().invoke()
            .drop(1)
            .onEach(::onContactReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Each field key is cleared before its flow is collected, and drop(1) skips the value the
        // flow replays on collection, so stale data from a previous screen is never applied to
        // this request.
        this.removeFieldUseCase.invoke("user_request_edit")
        GetFlowFieldUseCase().invoke("user_request_edit")
            .drop(1)
            .onEach(::onUserReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        this.removeFieldUseCase.invoke("surface_edit")
        GetFlowFieldUseCase().invoke("surface_edit")
            .drop(1)
            .onEach(::onSurfaceUpdated)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        this.removeFieldUseCase.invoke("regulation_edit")
        GetFlowFieldUseCase().invoke("regulation_edit")
            .drop(1)
            .onEach(::onRegulationUpdated)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        this.removeFieldUseCase.invoke("co_agency_request")
        GetFlowFieldUseCase().invoke("co_agency_request")
            .drop(1)
            .onEach(::onCoagencyReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // The copy runs after the fetch for an existing request was only launched, so bindData may
        // later replace request and override this leadContactId.
        if (fromLeadDetail) request = request.copy(leadContactId = leadContactId)
    }

    // ── State to compute ──
    override suspend fun computeInitialState(): RequestEditionState {
        val saveText = getDictionaryLabelUseCase.invoke(Dictionary.Labels.save)
        // For an existing request the bloc list starts empty so the screen does not show blocs
        // built from the default Request before bindData has filled the cached data.
        val initialBlocs = if (requestId != -1) emptyList() // waiting for the bindData
        else createListBlocs()
        return RequestEditionState(
            requestId = requestId,
            saveText = saveText,
            listBlocs = initialBlocs,
        )
    }

    // ── Cached data ──
    private val requestId: Int
    private val leadContactId: Int
    internal val fromLeadDetail: Boolean

    internal var request = Request()
    private val listRatings: List<GetLabelsByProperty>
    private val listSubscriptions: List<GetLabelsByProperty>
    private var crossing = Crossing()
    private var emailing = Emailing()

    internal var search = Search()
    internal var agreement = Agreement()
    /**
     * Declared as List but started as mutable lists; code elsewhere should replace these lists
     * rather than assume they can be mutated.
     */
    internal var currentServicesIds: List<Int> = mutableListOf()
    internal var currentTagsIds: List<Int> = mutableListOf()
    internal var currentCustomTagsIds: List<Int> = mutableListOf()
    internal var currentTypesIds: List<Int> = mutableListOf()
    internal var currentActivitiesIds: List<Int> = mutableListOf()
    internal var currentProximitiesIds: List<Int> = mutableListOf()

    private var currentAreas: List<Areas> = mutableListOf()
    private var currentRegulations: List<RequestRegulation> = mutableListOf()
    private var unitArea = ""

    // Additional data
    private var currentDistrictIds: List<Int> = mutableListOf()
    private var currentCityIds: List<Int> = mutableListOf()
    private var currentRegionIds: List<Int> = mutableListOf()

    private var comparatorNb = 0

    internal var comparatorType = 0
    private var currentBlocId = 0

    /**
     * Starts at 2 while comparatorType and comparatorNb start at 0, so the initial comparator
     * state does not come from a single default.
     */
    internal var comparatorSymbol = 2

}
