package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.Crossing
import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.screen.common.injectors.LocationInjector
import com.cynelia.app.uiDispatcher
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.requests.search.city.GetRequestSearchCityByIdUseCase
import com.cynelia.app.useCases.requests.search.district.GetRequestSearchDistrictByIdUseCase
import com.cynelia.app.useCases.requests.search.region.GetRequestSearchRegionByIdUseCase

import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.math.roundToInt

class RequestEditionController : EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction>() {

    companion object {
        private const val COMPARE_TYPE_ROOM = 0
        private const val COMPARE_TYPE_BEDROOM = 1

        private const val COMPARATOR_BETWEEN = 1
        private const val COMPARATOR_UP_TO = 2
        private const val COMPARATOR_MORE_THAN = 3

        private const val KEY_SURFACE_FIELD = "surface_edit"
        private const val KEY_REGULATION_FIELD = "regulation_edit"
    }

    private var comparatorNb = 0
    internal var comparatorType = 0
    internal var comparatorSymbol = 0

    private val displayToastUseCase = DisplayToastUseCase()
    private val addFieldUseCase = AddFieldUseCase()

    internal lateinit var request: Request
    private lateinit var crossing: Crossing
    private lateinit var emailing: Emailing
    internal lateinit var search: Search
    internal lateinit var agreement: Agreement

    internal var currentServicesIds: MutableList<Int> = mutableListOf()
    internal var currentTagsIds: MutableList<Int> = mutableListOf()
    internal var currentCustomTagsIds: MutableList<Int> = mutableListOf()
    internal var currentTypesIds: MutableList<Int> = mutableListOf()
    internal var currentActivitiesIds: MutableList<Int> = mutableListOf()
    internal var currentProximitiesIds: MutableList<Int> = mutableListOf()

    private var currentAreas: MutableList<Areas> = mutableListOf()
    private var currentRegulations: MutableList<RequestRegulation> = mutableListOf()

    private var unitArea: String = ""

    private var currentDistrictIds: MutableList<Int> = mutableListOf()
    private var currentCityIds: MutableList<Int> = mutableListOf()
    private var currentRegionIds: MutableList<Int> = mutableListOf()

    private fun bindData(dataEntity: DataEntity) {
        if (dataEntity.error != null) {
            displayToastUseCase(dataEntity.error, ToastGenericType.ERROR)

        } else {
            // The cast assumes a successful result is always a DataOneEntity holding a Request. On
            // the error path, request and the other lateinit fields stay unset, so later handlers
            // that read them would throw.
            request = (dataEntity as DataOneEntity).entity as Request

            // Missing sub-objects are replaced with default instances, so later code can read them
            // without null checks.
            crossing = request.crossing ?: Crossing()
            emailing = request.emailing ?: Emailing()
            search = request.search ?: Search()
            agreement = request.agreement ?: Agreement()

            // This must run before initSearch, which reads search and request.id.
            currentServicesIds = search.servicesIds.toMutableList()
            currentTagsIds = search.tagIds.toMutableList()
            initSearch()

            scope.launch {
                refresh()
            }
        }
    }

    private fun onContactReceived(contactId: String?) {
        // A null id clears the field. A non-numeric string throws NumberFormatException.
        request = request.copy(contactId = contactId?.toInt())
        refresh()
    }

    private fun onUserReceived(userId: String?) {
        request = request.copy(userId = userId?.toInt())
        refresh()
    }

    private fun onCoagencyReceived(coagencyId: String?) {
        request = request.copy(coagencyId = coagencyId?.toInt())
        refresh()
    }

    private fun onSurfaceUpdated(listAreasStr: String?) {
        // The list is cleared first, so null or an empty string leaves no areas. Malformed JSON
        // makes decodeFromString throw after the clear.
        currentAreas.clear()
        if (listAreasStr.isNotNullOrEmpty()) {
            currentAreas.addAll(Json.decodeFromString(ListSerializer(Areas.serializer()), listAreasStr!!))
        }
        refresh()
    }

    private fun onRegulationUpdated(listRegulationsStr: String?) {
        // As with areas, null or an empty string leaves no regulations, and malformed JSON throws
        // after the clear.
        currentRegulations.clear()
        if (listRegulationsStr.isNotNullOrEmpty()) {
            currentRegulations.addAll(Json.decodeFromString(ListSerializer(RequestRegulation.serializer()), listRegulationsStr!!))
        }
        refresh()
    }

    private fun getAllLocations() {
        // Locations are fetched off the UI thread. refresh then moves the state update back onto
        // uiDispatcher.
        scope.launch(backgroundDispatcher) {
            LocationInjector.fetchAllLocationSuspend(currentDistrictIds, currentCityIds, currentRegionIds)
            refresh()
        }
    }

    private fun refresh() {
        // The block list is rebuilt and the state is published on the UI dispatcher, whatever
        // thread called refresh.
        scope.launch(uiDispatcher) {
            val list = createListBlocs()
            updateState(RequestEditionControllerRefreshClosure1x1(this@RequestEditionController, list))
        }
    }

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
        // The surface field is seeded with the JSON of the areas loaded from the search. That is
        // the same format onSurfaceUpdated decodes when the field returns a new value.
        addFieldUseCase(KEY_SURFACE_FIELD, Json.encodeToString(ListSerializer(Areas.serializer()), currentAreas.toList()))

        currentRegulations.clear()
        currentRegulations.addAll(search.regulations)
        // The regulation field is seeded the same way, in the format onRegulationUpdated decodes.
        addFieldUseCase(KEY_REGULATION_FIELD, Json.encodeToString(ListSerializer(RequestRegulation.serializer()), currentRegulations.toList()))

        unitArea = getListLabel(SharedCommon.Lists.listUnitOfMeasures, search.areaUnitId, true, true)

        // Location ids are looked up by request.id, so request must already be assigned.
        currentDistrictIds = GetRequestSearchDistrictByIdUseCase().invoke(request.id).toMutableList()
        currentCityIds = GetRequestSearchCityByIdUseCase().invoke(request.id).toMutableList()
        currentRegionIds = GetRequestSearchRegionByIdUseCase().invoke(request.id).toMutableList()

        // Room bounds take precedence: bedroom bounds are read only when both room bounds are
        // null. If all four are null, comparatorType, comparatorSymbol and comparatorNb keep their
        // previous values. With fresh fields these are 0, which equals COMPARE_TYPE_ROOM.
        if (search.roomMin == null && search.roomMax == null) {
            if (search.bedroomMin != null || search.bedroomMax != null) {
                comparatorType = COMPARE_TYPE_BEDROOM
                // Both bounds set maps to BETWEEN, and only the minimum is kept in comparatorNb.
                // For example, bedroomMin 2.6 with bedroomMax 4.0 gives BETWEEN and 3. roundToInt
                // throws on NaN.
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
        // A comparatorType other than ROOM or BEDROOM leaves search unchanged.
        when (comparatorType) {
            COMPARE_TYPE_ROOM -> {
                when (comparatorSymbol) {
                    COMPARATOR_BETWEEN -> {
                        search = search.copy(roomMin = comparatorNb.toFloat(), roomMax = comparatorNb.toFloat())
                    }

                    COMPARATOR_MORE_THAN -> {
                        search = search.copy(roomMin = comparatorNb.toFloat(), roomMax = null)
                    }

                    else -> {
                        search = search.copy(roomMin = null, roomMax = comparatorNb.toFloat())
                    }
                }
            }

            COMPARE_TYPE_BEDROOM -> {
                when (comparatorSymbol) {
                    COMPARATOR_BETWEEN -> {
                        search = search.copy(bedroomMin = comparatorNb.toFloat(), bedroomMax = comparatorNb.toFloat())
                    }

                    COMPARATOR_MORE_THAN -> {
                        search = search.copy(bedroomMin = comparatorNb.toFloat(), bedroomMax = null)
                    }

                    else -> {
                        search = search.copy(bedroomMin = null, bedroomMax = comparatorNb.toFloat())
                    }
                }
            }
        }
    }
}
