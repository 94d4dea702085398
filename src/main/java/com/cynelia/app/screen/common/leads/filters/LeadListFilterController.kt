/*
 * Drives the lead-list filter screen by keeping a working copy of the saved lead filters and
 * turning it into one block of criteria items for display. `filters` is loaded once at
 * construction. Step, type and category choices live in three separate int lists and are written
 * back into `filters` only on `OnDone`, which saves them, emits them on
 * `LeadInjector.mutableFilterFlow` and then sends the closing event. User and agency picks arrive
 * through the observed fields "user_lead_filter" and "agency_lead_filter". Each interaction
 * changes fields synchronously and then launches its state update on `uiDispatcher`, so the update
 * sees the new values.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.SharedCommon
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.extensions.toListInt
import com.cynelia.app.extensions.toMutableListInt
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaCheckType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaCheck
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaDateTime
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaLabel
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaList
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaMulti
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaOpen
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaSpace
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.platforms.extensions.formatShort
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.LeadInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.leads.filters.GetLeadFiltersUseCase
import com.cynelia.app.useCases.leads.filters.ResetLeadFiltersUseCase
import com.cynelia.app.useCases.leads.filters.SaveLeadFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The primary constructor takes every use case as a parameter so they can be supplied from
 * outside. `openType` is read only when the filters are reset.
 */
class LeadListFilterController(
    scope: CoroutineScope,
    private val openType: LeadOpenType,
    private val getLeadFiltersUseCase: GetLeadFiltersUseCase,
    private val resetLeadFiltersUseCase: ResetLeadFiltersUseCase,
    private val saveLeadFiltersUseCase: SaveLeadFiltersUseCase,
    private val getLabelsByProperty: GetListLabelByPropertyUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    private val removeFieldUseCase: RemoveFieldUseCase
) : Controller<LeadListFilterState, LeadListFilterEvent, LeadListFilterInteraction>(scope) {

    /**
     * Builds the controller with a fresh default instance of each use case.
     */
    constructor(scope: CoroutineScope, openType: LeadOpenType) : this(
        scope,
        openType,
        GetLeadFiltersUseCase(),
        ResetLeadFiltersUseCase(),
        SaveLeadFiltersUseCase(),
        GetListLabelByPropertyUseCase(),
        GetDictionaryLabelUseCase(),
        GetAgencyNullableByIdUseCase(),
        RemoveFieldUseCase()
    )


    /**
     * `createListBlocs` resets this counter to 0 and `createBlocs` increments it after use, so the
     * single block built per rebuild always gets id 0.
     */
    private var currentBlocId = 0
    /**
     * Loaded once here and afterwards replaced only through `copy()` or a reload after reset.
     * Edits are persisted only when `OnDone` calls `saveLeadFiltersUseCase`.
     */
    internal var filters = getLeadFiltersUseCase()
    /**
     * Fetched once at construction, so the step choices do not change while the screen is open.
     */
    private val listSteps = getLabelsByProperty("lead_step")

    /**
     * These working lists are parsed from the JSON strings in `filters` and then edited directly.
     * `filters.steps`, `type` and `categories` stay stale until `OnDone` serializes the lists
     * back.
     */
    private val currentSteps = filters.steps.toMutableListInt()
    internal val currentTypes = filters.type.toMutableListInt()
    internal val currentCategories = filters.categories.toMutableListInt()

    init {
        // Clears the field before observing it, so an earlier selection cannot be replayed into
        // this screen.
        removeFieldUseCase("user_lead_filter")
        // `drop(1)` discards the first value the flow emits, so only later values reach the
        // handler. `shareIn` with `Eagerly` starts collecting in `scope` at once, even with no
        // subscriber, and `flowOn` moves that work to `Dispatchers.Default`.
        GetFlowFieldUseCase().invoke("user_lead_filter").drop(1)
            .onEach(LeadListFilterControllerClosure(this))
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)
        // Same clear-then-observe setup as for the user field, applied to the agency field.
        removeFieldUseCase("agency_lead_filter")
        GetFlowFieldUseCase().invoke("agency_lead_filter").drop(1)
            .onEach(LeadListFilterControllerClosure2(this))
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * Resolves the three header texts from the dictionary and builds the first criteria list from
     * the `filters` and working lists loaded above.
     */
    override suspend fun computeInitialState(): LeadListFilterState {
        return LeadListFilterState(
            title = getDictionaryLabelUseCase(Dictionary.Labels.filter),
            clearLabel = getDictionaryLabelUseCase(Dictionary.Labels.reset),
            doneLabel = getDictionaryLabelUseCase(Dictionary.Labels.display_the_results),
            list = createListBlocs()
        )
    }

    /**
     * Every branch changes `filters` or the working lists on the calling thread before launching
     * anything. UI work is always posted to `uiDispatcher`.
     */
    override fun onInteraction(interaction: LeadListFilterInteraction) {
        when (interaction) {
            LeadListFilterInteraction.OnClose -> {
                scope.launch(uiDispatcher) {
                    sendEvent(LeadListFilterControllerOnInteractionClosure1x1)
                }
            }

            is LeadListFilterInteraction.OnDone -> {
                // Serializes the working lists back into `filters`. Without this step, step, type
                // and category edits would neither be saved nor emitted.
                filters = filters.copy(
                    steps = currentSteps.toJsonString(),
                    type = currentTypes.toJsonString(),
                    categories = currentCategories.toJsonString()
                )
                // Saving happens synchronously, before the launched block emits the new filters
                // and sends the closing event 200 ms later.
                saveLeadFiltersUseCase(filters)
                scope.launch(uiDispatcher) {
                    LeadInjector.mutableFilterFlow.emit(filters)
                    delay(200)
                    sendEvent(LeadListFilterControllerOnInteractionClosure3x1)
                }
            }

            LeadListFilterInteraction.OnClear -> {
                // Resets the stored filters for this `openType` and reloads them. Types and
                // categories are then emptied, while steps are refilled from the reloaded filters.
                // As a result, the working type and category lists start empty whatever the reset
                // filters hold.
                resetLeadFiltersUseCase(openType)
                filters = getLeadFiltersUseCase()
                currentTypes.clear()
                currentCategories.clear()
                currentSteps.clear()
                currentSteps.addAll(filters.steps.toListInt())
                scope.launch(uiDispatcher) {
                    LeadInjector.mutableFilterFlow.emit(filters)
                    updateState(LeadListFilterControllerOnInteractionClosure2x1(this@LeadListFilterController))
                }
            }

            LeadListFilterInteraction.OpenUser -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure4x1)
            }

            // Both the observed field and `filters.user` are cleared, so a later rebuild shows no
            // user.
            LeadListFilterInteraction.ClearUser -> {
                removeFieldUseCase("user_lead_filter")
                filters = filters.copy(user = null)
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure5x1(this@LeadListFilterController))
                }
            }

            LeadListFilterInteraction.OnUserDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure6x1)
            }

            LeadListFilterInteraction.OpenAgency -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure7x1)
            }

            // The agency counterpart of `ClearUser`: it clears the observed field and
            // `filters.agency`.
            LeadListFilterInteraction.ClearAgency -> {
                removeFieldUseCase("agency_lead_filter")
                filters = filters.copy(agency = null)
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure8x1(this@LeadListFilterController))
                }
            }

            LeadListFilterInteraction.OnAgencyDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure9x1)
            }

            is LeadListFilterInteraction.OnRadioChange -> {

            }

            is LeadListFilterInteraction.OnCheckAdd -> {
                // Only `STEP` checks change a list; other check types leave the data alone but
                // still trigger a state update. The step ids were turned into text for the
                // `Choice` list in `createBlocs`, and `toInt` turns them back.
                when (interaction.type) {
                    // `add` does not check for duplicates. For example, [1, 3] becomes [1, 3, 3]
                    // if 3 arrives again.
                    CriteriaCheckType.STEP -> currentSteps.add(interaction.id.toInt())
                    else -> {

                    }
                }
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure10x1(this@LeadListFilterController))
                }
            }

            is LeadListFilterInteraction.OnCheckRemove -> {
                when (interaction.type) {
                    // `remove` drops only the first matching value. For example, [1, 3, 3] becomes
                    // [1, 3].
                    CriteriaCheckType.STEP -> currentSteps.remove(interaction.id.toInt())
                    else -> {

                    }
                }
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure11x1(this@LeadListFilterController))
                }
            }

            is LeadListFilterInteraction.OnDialogListClicked -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure12x1(interaction, this@LeadListFilterController))
            }

            LeadListFilterInteraction.OnDialogListDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure13x1)
            }

            is LeadListFilterInteraction.OnDialogListSelected -> {
                // Only origin, sub-origin and company are stored here. Any other single-list type
                // is ignored, though the state is still refreshed.
                when (interaction.type) {
                    DialogListSingleType.EDITION_ORIGIN -> filters = filters.copy(origin = interaction.id.toInt())
                    DialogListSingleType.SUB_ORIGIN -> filters = filters.copy(sub_origin = interaction.id.toInt())
                    DialogListSingleType.COMPANY -> filters = filters.copy(company = interaction.id.toInt())
                    else -> {

                    }
                }
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure14x1(this@LeadListFilterController))
                }
            }

            is LeadListFilterInteraction.OnDialogListClear -> {
                // Clearing sets the matching filter to null, which `createBlocs` shows as an empty
                // or null label.
                when (interaction.type) {
                    DialogListSingleType.EDITION_ORIGIN -> filters = filters.copy(origin = null)
                    DialogListSingleType.SUB_ORIGIN -> filters = filters.copy(sub_origin = null)
                    DialogListSingleType.COMPANY -> filters = filters.copy(company = null)
                    else -> {

                    }
                }
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure15x1(this@LeadListFilterController))
                }
            }

            is LeadListFilterInteraction.OnDialogListMultiClicked -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure16x1(interaction, this@LeadListFilterController))
            }

            LeadListFilterInteraction.OnDialogListMultiDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure17x1(this@LeadListFilterController))
            }

            is LeadListFilterInteraction.OnDialogListMultiSelected -> {
                // A multi selection replaces the whole list rather than merging with it. For
                // example, [2] with selection {5, 7} becomes [5, 7]. The `emptyList` branch does
                // nothing.
                when (interaction.type) {
                    DialogListMultiType.LEAD_TYPE -> {
                        currentTypes.clear()
                        currentTypes.addAll(interaction.selection.map { it.id.toInt() })
                    }

                    DialogListMultiType.CATEGORIES -> {
                        currentCategories.clear()
                        currentCategories.addAll(interaction.selection.map { it.id.toInt() })
                    }

                    else -> emptyList<Int>()
                }
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure20x1(this@LeadListFilterController))
                }
            }

            is LeadListFilterInteraction.OnDeleteListMulti -> {
                // The interaction carries a display name, which is mapped back to an id through
                // the shared list. `first` throws `NoSuchElementException` when no entry has that
                // name, and with duplicate names the first entry's id is removed.
                when (interaction.type) {
                    DialogListMultiType.LEAD_TYPE -> {
                        currentTypes.remove(SharedCommon.Lists.listLeadType.first {
                            it.name == interaction.value
                        }.id
                        )
                    }

                    DialogListMultiType.CATEGORIES -> {
                        currentCategories.remove(SharedCommon.Lists.listCategories.first { it.name == interaction.value }.id)
                    }

                    else -> {

                    }
                }
                scope.launch(uiDispatcher) {
                    updateState(
                        LeadListFilterControllerOnInteractionClosure23x1(
                            this@LeadListFilterController
                        )
                    )
                }
            }

            is LeadListFilterInteraction.OnDateTimeClicked -> {
                // The launched work here is the block object itself, not a state update inside a
                // lambda.
                scope.launch(
                    uiDispatcher,
                    block = LeadListFilterControllerOnInteractionClosure24(interaction, this@LeadListFilterController)
                )
            }

            LeadListFilterInteraction.OnDateDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadListFilterControllerOnInteractionClosure25x1)
            }

            is LeadListFilterInteraction.OnDateSelected -> {
                // `DATE_1` sets the start date and `DATE_2` sets the end date. `TIME` keeps
                // `filters` unchanged, but the state is still refreshed.
                filters = when (interaction.type) {
                    CriteriaDateTimeType.DATE_1 -> filters.copy(dateStart = formatDateForDb(interaction.dat))
                    CriteriaDateTimeType.DATE_2 -> filters.copy(dateEnd = formatDateForDb(interaction.dat))
                    CriteriaDateTimeType.TIME -> filters
                }
                scope.launch(uiDispatcher) {
                    updateState(LeadListFilterControllerOnInteractionClosure26x1(this@LeadListFilterController))
                }
            }
        }
    }


    /**
     * A null id clears the user filter. A non-numeric string makes `toInt` throw
     * `NumberFormatException` before `filters` changes.
     */
    internal fun onUserReceived(userId: String?) {
        filters = filters.copy(user = userId?.toInt())
        scope.launch(uiDispatcher) {
            updateState(LeadListFilterControllerOnUserReceivedClosure2x1(this@LeadListFilterController))
        }
    }

    /**
     * Mirrors `onUserReceived` for the agency: null clears it, and a non-numeric id throws before
     * any change.
     */
    internal fun onAgencyReceived(agencyId: String?) {
        filters = filters.copy(agency = agencyId?.toInt())
        scope.launch(uiDispatcher) {
            updateState(LeadListFilterControllerOnAgencyReceivedClosure2x1(this@LeadListFilterController))
        }
    }

    private fun createFieldLabel(label: String): CriteriaLabel {
        return CriteriaLabel(label)
    }

    /**
     * When `first` is set and `value` is null, this returns the first entry's label, and `first()`
     * throws on an empty list. Otherwise it matches by id, and a null value or no match returns
     * "". For example, with [{id 4, name "A"}]: value 4 gives "A", value 5 gives "", and null with
     * `first` gives "A". `isNameValue` switches between `name_value` and `name`.
     */
    private fun getListLabel(
        list: List<GetLabelsByProperty>,
        value: Int?,
        first: Boolean = false,
        isNameValue: Boolean = false
    ): String {
        if (first && value == null) {
            return (if (isNameValue) list.first().name_value else list.first().name) ?: ""
        }
        val label = if (isNameValue) {
            list.firstOrNull {
                if (value != null) {
                    it.id == value
                } else {
                    false
                }
            }?.name_value ?: return ""
        } else {
            list.firstOrNull {
                if (value != null) {
                    it.id == value
                } else {
                    false
                }
            }?.name ?: return ""

        }
        return label
    }

    /**
     * Maps null to "-1" and any other value to its decimal text, so 7 becomes "7".
     */
    private fun getRadioId(value: Int?): String {
        return value?.toString() ?: "-1"
    }

    /**
     * Reads `dat` as epoch milliseconds in UTC and keeps only the date, so 86_400_000 becomes
     * 1970-01-02 with the pattern yyyy-MM-dd.
     */
    private fun formatDateForDb(dat: Long): String {
        val dtf = Instant.fromEpochMilliseconds(dat).toLocalDateTime(TimeZone.UTC)
        return dtf.format("yyyy-MM-dd")
    }

    /**
     * An empty stored date returns "" without parsing. Otherwise the text is converted to
     * milliseconds and shown in UTC, the same zone `formatDateForDb` uses.
     */
    private fun formatDateForDisplay(dat: String): String {
        if (dat.isEmpty()) return ""
        val time = DateTimeInjector.toLong(dat)

        val dtf = Instant.fromEpochMilliseconds(time).toLocalDateTime(TimeZone.UTC)
        return dtf.formatShort()
    }

    /**
     * Resetting the counter first makes block ids restart at 0 on every rebuild.
     */
    internal fun createListBlocs(): List<CriteriaBloc> {
        currentBlocId = 0
        return listOf(createBlocs())
    }

    /**
     * Reads the current `filters` and working lists, so it must run after they change for the
     * display to follow. Items appear in list order, with spacers of 16 or 32 between sections.
     */
    private fun createBlocs(): CriteriaBloc {
        val items = listOf(
            //Step
            CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.step)),
            CriteriaSpace(16),
            CriteriaCheck(
                type = CriteriaCheckType.STEP,
                selected = currentSteps.toList().map { it.toString() },
                list = listSteps.filter {
                    // Steps with id 2 are left out of the choices. A 2 already present in
                    // `currentSteps` is still passed in `selected`.
                    it.id != 2
                }.map {
                    Choice(
                        it.id.toString(),
                        it.name
                    )
                }
            ),
            //Type
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.type)),
            CriteriaSpace(16),
            CriteriaMulti(
                listLabels = SharedCommon.Lists.listLeadType.filter { currentTypes.contains(it.id) }
                    .map { it.name },
                placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_type),
                type = DialogListMultiType.LEAD_TYPE
            ),
            //User
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.user)),
            CriteriaSpace(16),
            CriteriaOpen(
                addType = CriteriaAddType.USER,
                label = UserInjector.getUserLabelById(filters.user),
                placeholder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_user)
            ),
            //Agency
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.agency)),
            CriteriaSpace(16),
            CriteriaOpen(
                addType = CriteriaAddType.AGENCY,
                label = getAgencyByIdUseCase(filters.agency)?.name ?: "",
                placeholder = getDictionaryLabelUseCase(Dictionary.Labels.select_an_agency)
            ),
            //Company
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.company)),
            CriteriaSpace(16),
            CriteriaList(
                label = SharedCommon.Lists.listCompanies.firstOrNull { it.id == filters.company }?.name,
                placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.company),
                type = DialogListSingleType.COMPANY
            ),
            //Origins
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.origin)),
            CriteriaSpace(16),
            CriteriaList(
                label = getListLabel(SharedCommon.Lists.listReferrals, filters.origin),
                placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_an_origin),
                type = DialogListSingleType.EDITION_ORIGIN
            ),
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.specific_origin)),
            CriteriaSpace(16),
            CriteriaList(
                label = if (filters.sub_origin != null) {
                    // `firstOrNull` gives a null label when the sub-origin id is not in the shared
                    // list, while a null `sub_origin` gives "".
                    SharedCommon.Lists.listSubOrigins.firstOrNull { it.id == filters.sub_origin!! }
                        ?.name
                } else "",
                placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_specific_origin),
                type = DialogListSingleType.SUB_ORIGIN
            ),
            // Date
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.date)),
            CriteriaSpace(16),
            CriteriaDateTime(
                dateLabel = if (filters.dateStart.isEmpty()) getDictionaryLabelUseCase(Dictionary.Labels.starting) else formatDateForDisplay(
                    filters.dateStart
                ),
                type = CriteriaDateTimeType.DATE_1,
                isClearEnabled = filters.dateStart.isNotEmpty()
            ),
            CriteriaSpace(16),
            CriteriaDateTime(
                dateLabel = if (filters.dateEnd.isEmpty()) getDictionaryLabelUseCase(Dictionary.Labels.end) else formatDateForDisplay(
                    filters.dateEnd
                ),
                type = CriteriaDateTimeType.DATE_2,
                isClearEnabled = filters.dateEnd.isNotEmpty()
            ),
            //Category
            CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.category)),
            CriteriaSpace(16),
            CriteriaMulti(
                listLabels = SharedCommon.Lists.listCategories.filter {
                    // Labels follow the order of the shared category list, not the order of
                    // selection. Ids with no matching entry are silently left out.
                    currentCategories.contains(it.id)
                }
                    .map { it.name },
                placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_categoryies),
                type = DialogListMultiType.CATEGORIES
            ),
            CriteriaSpace(16)
        )

        // The block takes the current counter value before `also` increments it, so the first
        // block is 0 and a second one would be 1.
        return CriteriaBloc(
            id = currentBlocId,
            list = items
        ).also {
            currentBlocId++
        }
    }

}
