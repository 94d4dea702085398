/*
 * Builds and handles a user filter form on top of FilterController. On creation it loads the
 * stored filters and turns them into form items: an active/inactive check set, a profile
 * multi-picker, and agency and company single pickers, submitted as one bloc. onDone reads the
 * items back, maps the check selection to a companion code, serialises profiles to JSON, saves the
 * filters, emits openType on the shared filter flow and then closes. onClear resets the stored
 * filters, emits, and rebuilds the form. Filters must be loaded before listItems runs, and
 * activeId is set there so onDone can find the check item.
 */
package com.cynelia.app.screen.common.users.filter

import com.cynelia.app.db.DbUserFilters
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.filter.FilterController
import com.cynelia.app.screen.common.filter.FilterEvent
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.user.filter.GetUserFiltersUseCase
import com.cynelia.app.useCases.user.filter.ResetUserFiltersUseCase
import com.cynelia.app.useCases.user.filter.SaveUserFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class UserFilterController(
    scope: CoroutineScope, private val openType: UserOpenType
) : FilterController(scope) {

    /**
     * Set by initialize before listItems reads it; because init calls initialize, it is always
     * loaded by the time the constructor returns.
     */
    private lateinit var filters: DbUserFilters

    private val resetUserFiltersUseCase = ResetUserFiltersUseCase()
    private val saveUserFiltersUseCase = SaveUserFiltersUseCase()
    private val getUserFiltersUseCase = GetUserFiltersUseCase()

    /**
     * Choice ids for the check item; onDone decides between ACTIVE and INACTIVE by whether
     * idActive is among the selected ids.
     */
    private val idActive = "1"
    private val labelActive = getDictionary(Labels.active)

    private val idInActive = "0"
    private val labelInActive = getDictionary(Labels.inactive)

    /**
     * Id of the check item, -1 until listItems creates it; onDone reads the selection through it.
     */
    private var activeId = -1

    /**
     * Runs after the property initializers above, since Kotlin initialises in declaration order,
     * so the labels and ids exist when listItems uses them.
     */
    init {
        initialize()
    }

    fun initialize() {
        // get filters properties
        filters = getUserFiltersUseCase()

        // create all form items
        val formBlocProvider = form.createBlocProvider(items = listItems(), design = FormBlocDesign.top())
        // The form receives a single provider holding every item, in the order listItems returns
        // them.
        form.submitBlocs(listOf(formBlocProvider))
    }

    private fun listItems(): List<StateFlow<FormItem>> {
        // Note: Order items by display ordering

        // Active
        val choices = listOf(
            Choice(id = idActive, name = labelActive),
            Choice(id = idInActive, name = labelInActive)
        )

        val active = filters.active

        // Turns the stored code into preselected ids, e.g. ALL (3) ticks both "1" and "0", while
        // NONE or any unknown code ticks nothing.
        val defaultSelectedID = when (active) {
            ACTIVE -> listOf(idActive)
            INACTIVE -> listOf(idInActive)
            ALL -> listOf(idActive, idInActive)
            else -> emptyList()
        }

        val itemCheck = form.createCheck(
            data = CheckData(
                labels = choices,
                selectedIds = defaultSelectedID,
                display = DisplayCheckSet.CHECK,
                disposition = DispositionSet.FLOW
            )
        )
        // Captured after creation so onDone can query this exact item.
        activeId = itemCheck.value.id

        return listOf(
            // Active
            form.createLabel(LabelData.default(getDictionary(Labels.user))),
            form.createSpace(16),
            itemCheck,
            form.createSpace(32),
            // Profile
            form.createLabel(LabelData.default(getDictionary(Labels.profile))),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.GROUP,
                    labels = getProfileLabels(),
                    placeholder = getDictionary(Labels.profile)
                )
            ),
            form.createSpace(32),
            // Agency
            form.createLabel(LabelData.default(getDictionary(Labels.agency))),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.AGENCY, filters.agency),
                    placeholder = getDictionary(Labels.agency),
                    config = PickerValue.Single(value = filters.agency?.toString(), type = PickerType.AGENCY)
                )
            ),
            form.createSpace(32),
            // Company
            form.createLabel(LabelData.default(getDictionary(Labels.company))),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.COMPANY, filters.company),
                    placeholder = getDictionary(Labels.company),
                    config = PickerValue.Single(value = filters.company?.toString(), type = PickerType.COMPANY)
                )
            ),
        )
    }

    private fun getProfileLabels(): List<Choice> {
        // A null profile means no saved selection, so the picker starts empty.
        val selectedGroupsIds = filters.profile ?: return emptyList()

        // The profile is stored as a JSON int array such as "[4,2]", the same format onDone
        // writes; malformed text makes decodeFromString throw.
        val decodedIds = Json.decodeFromString(ListSerializer(Int.serializer()), selectedGroupsIds)
        val profileList = CatalogList.getList(PickerType.GROUP.property)
        // keep the order of the saved ids, skipping ids missing from the catalog
        return decodedIds.mapNotNull { filteredId ->
            profileList.firstOrNull { choice -> choice.id == filteredId.toString() }
        }
    }

    // Public functions

    override fun onClear() {
        // reset
        resetUserFiltersUseCase(openType)

        // refresh
        scope.launch(uiDispatcher) {
            // The emit runs in a launched coroutine, so it may happen after the rebuild below
            // rather than before it.
            UserInjector.mutableFilterFlow.emit(openType)
        }

        // refresh ui
        form.clearFlowItems()
        // Old items are cleared first so the rebuilt ones replace them; initialize reloads the
        // filters, which now come from the reset store.
        initialize()
    }

    override fun onDone() {
        val checkValue = form.getCheckValue(activeId)
        // The selection size picks the code: {"0"} gives INACTIVE, {"1"} gives ACTIVE, both give
        // ALL, and none gives NONE.
        val active = when (checkValue.size) {
            1 -> {
                if (checkValue.contains(idActive)) {
                    ACTIVE
                } else {
                    INACTIVE
                }
            }

            2 -> ALL
            else -> NONE
        }

        // Written as a JSON string so getProfileLabels can decode it on the next initialize.
        val profileIds = form.getPickerMultiValue(PickerType.GROUP).toJsonString()

        // toInt throws NumberFormatException if a picker value is not numeric; a null value stays
        // null.
        val agency = form.getPickerSingleValue(PickerType.AGENCY)?.toInt()
        val company = form.getPickerSingleValue(PickerType.COMPANY)?.toInt()

        // update
        filters = filters.copy(
            active = active,
            profile = profileIds,
            agency = agency,
            company = company
        )
        // Saved synchronously, before the coroutine below is launched and emits openType.
        saveUserFiltersUseCase(filters)

        // refresh
        scope.launch(uiDispatcher) {
            UserInjector.mutableFilterFlow.emit(openType)
            // Close is sent 200 ms after the emit in the same coroutine, so it always follows the
            // refresh signal.
            delay(200)
            sendEvent { FilterEvent.Close }
        }
    }

    /**
     * Codes stored in filters.active; listItems maps them to check ids and onDone maps the ids
     * back.
     */
    companion object {
        const val NONE = 0
        const val ACTIVE = 1
        const val INACTIVE = 2
        const val ALL = 3
    }
}
