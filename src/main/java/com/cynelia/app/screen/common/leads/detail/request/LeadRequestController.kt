/*
 * Builds the request section of a lead's detail screen from the current lead and its optional
 * linked request, and publishes it as controller state. onLeadUpdated is the entry point. It
 * stores the lead, starts a coroutine when the lead has a requestId, and calls refresh. refresh
 * rebuilds the blocs on the UI dispatcher: an optional message bloc followed by a criteria bloc.
 * The lead field and the currentBlocId counter are shared by every build step, so lead must be set
 * before any refresh runs. Interactions either send events or show a confirmation alert, and
 * confirming the alert runs a closure.
 */
package com.cynelia.app.screen.common.leads.detail.request

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.extensions.removeDecimalIfNeed
import com.cynelia.app.extensions.replaceAll
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.leads.detail.LeadDetailBloc
import com.cynelia.app.models.leads.detail.LeadDetailItem
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.leads.detail.LeadDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.district.GetDistrictByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.catalog.general.GetValueUseCase
import com.cynelia.app.useCases.catalog.region.GetRegionByIdUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.leads.UpdateLeadRequestUseCase
import com.cynelia.app.useCases.requests.search.GetRequestSearchNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements LeadDetailInterface so the lead detail screen can push lead changes through
 * onLeadUpdated. Every use case arrives through the primary constructor.
 */
class LeadRequestController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase,
    private val getValueUseCase: GetValueUseCase,
    private val getRealCountryNameByCodeUseCase: GetRealCountryNameByCodeUseCase,
    private val getRegionByIdUseCase: GetRegionByIdUseCase,
    private val getDistrictByIdUseCase: GetDistrictByIdUseCase,
    private val getCityByIdUseCase: GetCityByIdUseCase,
    internal val updateLeadRequestUseCase: UpdateLeadRequestUseCase,
    internal val displayToastUseCase: DisplayToastUseCase,
    private val displayAlertUseCase: DisplayAlertUseCase
) : Controller<LeadRequestState, LeadRequestEvent, LeadRequestInteraction>(scope), LeadDetailController.LeadDetailInterface {

    /**
     * Sequential bloc id within one build, reset to 0 by createListBlocs. With a message, the
     * message bloc gets 0 and the criteria bloc gets 1; without one, the criteria bloc gets 0.
     */
    private var currentBlocId = 0
    /**
     * Read by every build step and by displayLocation, so reading it before onLeadUpdated assigns
     * it throws UninitializedPropertyAccessException.
     */
    internal lateinit var lead: Lead
    /**
     * Chooses both the criteria bloc's title and its trailing item. It is set to null only when
     * the updated lead has no requestId.
     */
    internal var request: Request? = null

    companion object {
        /**
         * Area unit used when the lead has no search or the search has no areaUnitId.
         */
        const val DEFAULT_UNIT_ID = 1
    }

    /**
     * Builds each use case with its no-argument constructor.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetLabelUseCase(),
        GetValueUseCase(),
        GetRealCountryNameByCodeUseCase(),
        GetRegionByIdUseCase(),
        GetDistrictByIdUseCase(),
        GetCityByIdUseCase(),
        UpdateLeadRequestUseCase(),
        DisplayToastUseCase(),
        DisplayAlertUseCase()
    )

    /**
     * Starts with no blocs and loading set to true; blocs appear only after the first refresh, and
     * the empty text is fetched once here.
     */
    override suspend fun computeInitialState(): LeadRequestState {

        val blocs = emptyList<LeadDetailBloc>()
        val contentEmptyText = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_requests)

        return LeadRequestState(
            blocs = blocs,
            empty = contentEmptyText,
            loading = true
        )
    }

    override fun onInteraction(interaction: LeadRequestInteraction) {
        when (interaction) {
            is LeadRequestInteraction.AddRequest -> {
                // Each branch launches on uiDispatcher, so onInteraction returns at once and the
                // event or alert follows asynchronously.
                scope.launch(uiDispatcher) {
                    sendEvent(LeadRequestControllerOnInteractionClosure1x1(this@LeadRequestController))
                }
            }
            is LeadRequestInteraction.RemoveRequest -> {
                scope.launch(uiDispatcher) {
                    // Nothing is removed here; the removal path continues only if the user
                    // confirms through the listener from interactionDialog.
                    displayAlertUseCase(
                        title = getDictionaryLabelUseCase(Dictionary.Labels.lead),
                        message = getDictionaryLabelUseCase(Dictionary.Labels.are_you_sure),
                        action = getDictionaryLabelUseCase(Dictionary.Labels.ok),
                        cancel = getDictionaryLabelUseCase(Dictionary.Labels.cancel),
                        interaction = interactionDialog()
                    )
                }
            }
            is LeadRequestInteraction.OpenRequest -> {
                scope.launch(uiDispatcher) {
                    sendEvent(LeadRequestControllerOnInteractionClosure3x1(this@LeadRequestController))
                }
            }
        }
    }

    override fun onLeadUpdated(leadUpdated: Lead?) {
        // A null update is ignored, keeping the previous lead, request and state.
        leadUpdated ?: return

        lead = leadUpdated

        // Load the request object if needed; a lead with no request leaves none to show
        if (leadUpdated.requestId == null) request = null
        // When requestId is present, request keeps its previous value during the immediate refresh
        // below, so that first build may use a stale request.
        leadUpdated.requestId?.let {
            // The request is loaded in its own coroutine, and refresh below does not wait for it:
            // the blocs are built again once the request is set.
            scope.launch {
                // This launch has no dispatcher argument, so it runs in the scope's own context.
                // Its refresh is the second of two builds for this update.
                LeadRequestControllerOnLeadUpdatedClosure1x1(it, this@LeadRequestController).invoke(this)
                refresh()
            }
        }

        // Runs for every non-null update, whether or not a request coroutine was started.
        refresh()
    }

    private fun refresh() {
        // Builds the blocs first, then hands them to updateState, so the state changes only once
        // the whole list is ready.
        scope.launch(uiDispatcher) {
            val blocs = createListBlocs()
            updateState(LeadRequestControllerRefreshClosure1x1(blocs))
        }
    }

    /**
     * Confirming launches the closure on uiDispatcher; cancelling does nothing beyond closing the
     * alert.
     */
    private fun interactionDialog(): DialogGeneric.DialogGenericListener {
        return object : DialogGeneric.DialogGenericListener {
            override fun valid() {
                scope.launch(uiDispatcher) {
                    LeadRequestControllerInteractionDialogValidClosure1x1(this@LeadRequestController).invoke(this)
                }
            }

            override fun cancel() {
            }
        }
    }

    /////////////////////////
    // Helpers
    /////////////////////////

    private fun addItemKeyValue(key: String, value: String?, keyIcon: Int? = null): LeadDetailItem.ItemValue? {
        // A null or empty value yields no item, so listOfNotNull drops the row. For example,
        // displayMinMax returning "" hides that row.
        value ?: return null
        if (value.isEmpty()) return null

        return LeadDetailItem.ItemValue(
            label = key,
            value = value
        )
    }

    private fun getPropertyLabel(key: String, value: Int?, plurial: Boolean = false): String {
        // A missing id gives "", which addItemKeyValue then turns into a dropped row.
        value ?: return ""
        return getLabelUseCase(property = key, id = value, usePlural = plurial)
    }

    /**
     * Joins the names with one space. For example, ("Ann", null) gives "Ann", and (null, null)
     * gives "".
     */
    private fun getName(firstName: String?, lastName: String?): String {
        return when {
            firstName != null && lastName != null -> {
                "$firstName $lastName"
            }
            firstName != null -> {
                firstName.toString()
            }
            lastName != null -> {
                lastName.toString()
            }
            else -> { "" }
        }
    }

    /**
     * Region names come first, then city names, then district names. Ids whose lookup gives null
     * or no name are skipped. With no search the result is "". For example, one region A and one
     * city B with separator "," give "A,B".
     */
    internal suspend fun displayLocation(separator: String): String {
        val data = mutableListOf<String>()
        lead.search?.let {
            it.regionIds.forEach {
                getRegionByIdUseCase(it)?.name?.let {
                    data.add(it)
                }
            }
            it.cityIds.forEach {
                getCityByIdUseCase(it)?.name?.let {
                    data.add(it)
                }
            }
            it.districtIds.forEach {
                getDistrictByIdUseCase(it)?.name?.let {
                    data.add(it)
                }
            }
        }
        return data.joinToString(separator = separator)
    }

    /**
     * Each bound present is formatted with removeDecimalIfNeed. Both bounds give "min ~ max", only
     * min gives ">= min", only max gives "<= max", and neither gives "", which hides the row.
     */
    private fun displayMinMax(min: Float?, max: Float?): String {
        return when {
            min != null && max != null -> {
                val minDisplay = min.removeDecimalIfNeed()
                val maxDisplay = max.removeDecimalIfNeed()
                "$minDisplay ~ $maxDisplay"
            }
            min != null -> {
                val minDisplay = min.removeDecimalIfNeed()
                ">= $minDisplay"
            }
            max != null -> {
                val maxDisplay = max.removeDecimalIfNeed()
                "<= $maxDisplay"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Same cases as the two-argument version, with the unit after each bound. For example, min 50,
     * no max and unit u give ">= 50 u" after formatting.
     */
    private fun displayMinMax(min: Float?, max: Float?, unit: String): String {
        return when {
            min != null && max != null -> {
                val minDisplay = min.removeDecimalIfNeed()
                val maxDisplay = max.removeDecimalIfNeed()
                "$minDisplay $unit ~ $maxDisplay $unit"
            }
            min != null -> {
                val minDisplay = min.removeDecimalIfNeed()
                ">= $minDisplay $unit"
            }
            max != null -> {
                val maxDisplay = max.removeDecimalIfNeed()
                "<= $maxDisplay $unit"
            }
            else -> {
                ""
            }
        }
    }

    /////////////////////////
    // Build list
    /////////////////////////

    private suspend fun createListBlocs(): List<LeadDetailBloc> {

        // reset values
        currentBlocId = 0

        // The message bloc must be built first so that it takes id 0. A missing message bloc is
        // dropped by listOfNotNull.
        return listOfNotNull(
            getMessageBloc(),
            getReceivedCriteriaBloc()
        )
    }

    private fun getMessageBloc(): LeadDetailBloc? {

        // Returning before the id increment means a lead without a message consumes no id.
        val message = lead.message ?: return null

        val id = currentBlocId++
        val title = getDictionaryLabelUseCase(Dictionary.Labels.message_capitalized)

        // Turns line breaks into <br/> tags for the HTML message item; for example "a\nb" becomes
        // "a<br/>b".
        val htmlMessage = message.replaceAll("\n", "<br/>")
        val items = listOf(
            LeadDetailItem.ItemMessage(title, htmlMessage)
        )

        return LeadDetailBloc(
            id = id,
            items = items
        )
    }

    /**
     * Always returns a bloc, even when the lead has no search; rows whose value ends up empty are
     * left out.
     */
    private suspend fun getReceivedCriteriaBloc(): LeadDetailBloc {

        // The area unit label is looked up under "unit_area" and is appended to both area bounds.
        val areaUnit = getValueUseCase("unit_area", lead.search?.areaUnitId ?: DEFAULT_UNIT_ID)
        // Without a price currency the symbol is "", so prices are shown with no symbol.
        val currencySymbol = lead.search?.priceCurrency?.let {
            Injector.Platform.toolsManager.getCurrencySymbol(it)
        } ?: ""

        // Row order here is the display order. Type ids are each turned into a label and joined
        // with ",", so two types give "LabelA,LabelB".
        val currentItems = listOfNotNull(
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.category),
                value = getPropertyLabel("property_category", lead.search?.categoryId)
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.type),
                value = lead.search?.typeIds?.joinToString(",") { getPropertyLabel("property_type", it) }
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.country),
                value = getRealCountryNameByCodeUseCase(lead.search?.country ?: "")
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.location),
                value = displayLocation(separator = ",")
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.room_capitalized),
                value = displayMinMax(min = lead.search?.roomMin, max = lead.search?.roomMax)
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.bedroom_capitalized),
                value = displayMinMax(min = lead.search?.bedroomMin, max = lead.search?.bedroomMax)
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.area),
                value = displayMinMax(min = lead.search?.areaMin, max = lead.search?.areaMax, unit = areaUnit)
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.price_capitalized),
                value = displayMinMax(min = lead.search?.priceMin?.toFloat(), max = lead.search?.priceMax?.toFloat(), unit = currencySymbol)
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.view),
                value = getPropertyLabel("property_view_type", lead.search?.viewTypeId)
            ),
            addItemKeyValue(
                key = getDictionaryLabelUseCase(Dictionary.Labels.direction_view),
                value = getPropertyLabel("property_view_landscape", lead.search?.viewId)
            )
        )

        // The id is taken only after the rows are built; because getMessageBloc has already run,
        // this is 1 when a message bloc exists.
        val id = currentBlocId++
        val title = if (request == null) {
            getDictionaryLabelUseCase(Dictionary.Labels.received_criteria)
        } else {
            getDictionaryLabelUseCase(Dictionary.Labels.received_request)
        }

        // Places a separator after every row except the last. For example, rows [A, B, C] become
        // A, sep, B, sep, C. An empty row list never runs the lambda, so last() is never called on
        // it.
        val items = currentItems.fold(mutableListOf<LeadDetailItem>()) { acc, item  ->
            acc.addAll(
                listOfNotNull(
                    item,
                    if (item != currentItems.last()) {
                        LeadDetailItem.ItemSeparator
                    } else null
                )
            )
            acc
        } + when {
            // Without a contact, a zero-size space ends the bloc instead of an add or request
            // item.
            lead.contact == null -> {
                LeadDetailItem.ItemSpace(0)
            }
            request == null -> {
                // Contact present but no request: the bloc ends with an add item labelled to
                // create a request.
                val text = getDictionaryLabelUseCase(Dictionary.Labels.create_a_request)
                LeadDetailItem.ItemAdd(
                    label = text
                )
            }
            else -> {
                // Builds the request card from the formatted request plus the request's search
                // record.
                val formattedRequest = RequestInjector.buildFormattedRequest(request!!)
                // The search lookup may return null, and then the category label becomes "".
                val requestSearch = GetRequestSearchNullableByIdUseCase().invoke(request!!.id)
                LeadDetailItem.ItemRequest(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.associated_request),
                    contact = getName(firstName = lead.contact?.firstName, lastName = lead.contact?.lastName),
                    category = getPropertyLabel("property_category", requestSearch?.category_id),
                    features = formattedRequest.features,
                    price = formattedRequest.price,
                    userName = formattedRequest.userName ?: "",
                    userDate = formattedRequest.userDate,
                    crossingCntCompany = formattedRequest.crossingCntCompany,
                    crossingCntCompanyAll = formattedRequest.crossingCntCompanyAll,
                    status = formattedRequest.status
                )
            }
        }

        // The bloc label is the title chosen above, which depends on whether a request is linked.
        return LeadDetailBloc(
            id = id,
            label = title,
            items = items
        )
    }
}
