/*
 * Builds the contact filter form from the stored contact filters and the dictionary labels, and
 * turns the user's choices back into values that can be stored. The filters are loaded once, when
 * the controller is constructed, into `filters`. `createListBlocs` rebuilds the whole form from
 * the current value of that field. Each interaction runs on `uiDispatcher` inside
 * `ContactFilterControllerOnInteractionClosure`, which is handed this controller and so can reach
 * its internal members, such as `filters`, the save and reset use cases, `saveSubscriptionValues`
 * and `saveYesNo`. Yes/no filters are held as nullable booleans, matched against the localized yes
 * and no labels, while subscriptions and activities are held as JSON arrays of ids.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.SharedCommon
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.contact.UpdateCheckType
import com.cynelia.app.models.contact.UpdateItem.UpdateCheck
import com.cynelia.app.models.contact.UpdateItem.UpdateCheckInLine
import com.cynelia.app.models.contact.UpdateItem.UpdateLabel
import com.cynelia.app.models.contact.UpdateItem.UpdateList
import com.cynelia.app.models.contact.UpdateItem.UpdateListMulti
import com.cynelia.app.models.contact.UpdateItem.UpdateSeparator
import com.cynelia.app.models.contact.UpdateItem.UpdateSpace
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.contact.filters.GetContactFiltersUseCase
import com.cynelia.app.useCases.contact.filters.ResetContactFiltersUseCase
import com.cynelia.app.useCases.contact.filters.SaveContactFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The use cases are constructor parameters so that other instances can be supplied, while the
 * secondary constructor builds the default ones.
 */
class ContactFilterController(
    scope: CoroutineScope,
    internal val openType: ContactOpenType,
    private val getLabelsByProperty: GetListLabelByPropertyUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    internal val resetContactFiltersUseCase: ResetContactFiltersUseCase,
    internal val saveContactFiltersUseCase: SaveContactFiltersUseCase,
    internal val getContactFiltersUseCase: GetContactFiltersUseCase,
) : Controller<ContactFilterState, ContactFilterEvent, ContactFilterInteraction>(scope) {

    /**
     * Creates a new instance of every use case, so callers only need to pass the scope and how the
     * screen was opened.
     */
    constructor(scope: CoroutineScope, openType: ContactOpenType) : this(
        scope,
        openType,
        GetListLabelByPropertyUseCase(),
        GetDictionaryLabelUseCase(),
        ResetContactFiltersUseCase(),
        SaveContactFiltersUseCase(),
        GetContactFiltersUseCase(),
    )

    /**
     * Serves as the id of the single bloc. It is set to 0 before each build and never incremented
     * here, so the bloc id stays 0.
     */
    private var currentBlocId: Int = 0
    /**
     * This is read once, at construction. Code that changes the stored filters must also reassign
     * this field, or the next `createListBlocs` will still show the old values.
     */
    internal var filters: DbContactFilters = getContactFiltersUseCase.invoke()

    /**
     * Fetched once, at construction. The id and name lookups below use `first`, which throws
     * `NoSuchElementException` when no entry matches.
     */
    private val listSubscriptions: List<GetLabelsByProperty> = getLabelsByProperty("subscription")
    /**
     * The three header texts are localized labels, and the body is the same form that
     * `createListBlocs` produces.
     */
    override suspend fun computeInitialState(): ContactFilterState = ContactFilterState(
        title = getDictionaryLabelUseCase.invoke(Labels.filter_contacts),
        clearLabel = getDictionaryLabelUseCase.invoke(Labels.reset),
        doneLabel = getDictionaryLabelUseCase.invoke(Labels.display_the_results),
        list = createListBlocs()
    )

    /**
     * Each interaction starts its own coroutine in the controller's scope on `uiDispatcher`, so
     * handling does not block the caller.
     */
    override fun onInteraction(interaction: ContactFilterInteraction) {
        scope.launch(uiDispatcher, block = ContactFilterControllerOnInteractionClosure(interaction, this))
    }

    /**
     * The id is reset first so that a rebuilt form keeps the same bloc id as the first build.
     */
    internal fun createListBlocs(): List<UpdateBloc> {
        currentBlocId = 0
        return listOf(createBlocs())
    }


    /**
     * The order of the items in this list is the order in which they are shown, and the numbers
     * passed to `UpdateSpace` set the spacing between them. The three subscription checks all
     * offer every subscription name as options, and each one's selected names come from its own
     * field in `filters`. Single-choice lists show the name that matches the stored id, or null
     * for the user, agency and company lists when no id matches.
     */
    private fun createBlocs(): UpdateBloc {
        val listAllSubscription = listSubscriptions.map { it.name }
        return UpdateBloc(
            id = currentBlocId,
            list = listOf(

                UpdateSpace(16),

                // Activities
                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.activities)),

                UpdateSpace(16),

                UpdateListMulti(
                    listLabels = if (filters.activity.isNullOrEmpty()) emptyList() else getListActivity(),
                    placeHolder = getDictionaryLabelUseCase.invoke(Labels.activity),
                    type = DialogListMultiType.ACTIVITIES,
                ),

                UpdateSpace(40),

                // Filter by
                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.filter_by)),

                UpdateSpace(32),

                UpdateCheckInLine(
                    label = getDictionaryLabelUseCase.invoke(Labels.email),
                    type = UpdateCheckType.EMAIL,
                    selected = getSelectedCheck(UpdateCheckType.EMAIL),
                    list = getListYesNo()
                ),

                UpdateSpace(32),

                UpdateCheckInLine(
                    label = getDictionaryLabelUseCase.invoke(Labels.phone),
                    type = UpdateCheckType.PHONE,
                    selected = getSelectedCheck(UpdateCheckType.PHONE),
                    list = getListYesNo()
                ),

                UpdateSpace(32),

                UpdateCheckInLine(
                    label = getDictionaryLabelUseCase.invoke(Labels.mobile),
                    type = UpdateCheckType.MOBILE,
                    selected = getSelectedCheck(UpdateCheckType.MOBILE),
                    list = getListYesNo()
                ),

                UpdateSpace(56),

                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.more_filters)),

                UpdateSpace(32),

                UpdateCheckInLine(
                    label = getDictionaryLabelUseCase.invoke(Labels.extranet),
                    type = UpdateCheckType.EXTRANET,
                    selected = getSelectedCheck(UpdateCheckType.EXTRANET),
                    list = getListYesNo()
                ),

                UpdateSpace(48),

                UpdateCheck(
                    label = getDictionaryLabelUseCase.invoke(Labels.mailing),
                    type = UpdateCheckType.MAILING,
                    selected = getSelectedCheck(UpdateCheckType.MAILING),
                    list = listAllSubscription
                ),

                UpdateSpace(32),

                UpdateSeparator(),

                UpdateSpace(24),

                UpdateCheck(
                    label = getDictionaryLabelUseCase.invoke(Labels.emailing),
                    type = UpdateCheckType.EMAILING,
                    selected = getSelectedCheck(UpdateCheckType.EMAILING),
                    list = listAllSubscription
                ),

                UpdateSpace(32),

                UpdateSeparator(),

                UpdateSpace(24),

                UpdateCheck(
                    label = getDictionaryLabelUseCase.invoke(Labels.magazine),
                    type = UpdateCheckType.MAGAZINE,
                    selected = getSelectedCheck(UpdateCheckType.MAGAZINE),
                    list = listAllSubscription
                ),

                UpdateSpace(64),

                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.matrimonial_regime)),

                UpdateSpace(16),

                // Matrimonial Status
                UpdateList(
                    label = getLabel(
                        list = SharedCommon.Lists.matrimonialStatus,
                        id = filters.matrimonialStatus,
                    ),
                    placeHolder = getDictionaryLabelUseCase.invoke(Labels.matrimonial_regime),
                    type = DialogListSingleType.MATRIMONIAL_STATUS
                ),

                UpdateSpace(40),

                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.marital_status)),

                UpdateSpace(16),

                // Marital Status
                UpdateList(
                    label = getLabel(
                        list = SharedCommon.Lists.maritalStatus,
                        id = filters.maritalStatus
                    ),
                    placeHolder = getDictionaryLabelUseCase.invoke(Labels.marital_status),
                    type = DialogListSingleType.MARITAL_STATUS
                ),

                UpdateSpace(32),

                UpdateSeparator(),

                UpdateSpace(32),

                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.user)),

                UpdateSpace(16),

                // User
                UpdateList(
                    label = SharedCommon.Lists.listUsers
                        .firstOrNull { it.id == filters.user }?.let { UserInjector.getUserLabel(it) },
                    placeHolder = getDictionaryLabelUseCase.invoke(Labels.select_a_user),
                    type = DialogListSingleType.USER
                ),

                UpdateSpace(32),

                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.agency)),

                UpdateSpace(16),

                // Agencies
                UpdateList(
                    label = SharedCommon.Lists.listAgencies
                        .firstOrNull { it.id == filters.agency }?.name,
                    placeHolder = getDictionaryLabelUseCase.invoke(Labels.select_an_agency),
                    type = DialogListSingleType.AGENCY
                ),

                UpdateSpace(32),

                UpdateLabel(getDictionaryLabelUseCase.invoke(Labels.company)),

                UpdateSpace(16),

                // Companies
                UpdateList(
                    label = SharedCommon.Lists.listCompanies
                        .firstOrNull { it.id == filters.company }?.name,
                    placeHolder = getDictionaryLabelUseCase.invoke(Labels.company),
                    type = DialogListSingleType.COMPANY
                ),

                UpdateSpace(32),
            )
        )
    }

    /**
     * This is only called when `filters.activity` is neither null nor empty, which is what makes
     * the `!!` hold. For example, "[3,7]" becomes the names of activities 3 and 7, in that order.
     */
    private fun getListActivity(): List<String> {
        val ids: List<Int> = Json.decodeFromString(ListSerializer(Int.serializer()), filters.activity!!)
        // Throws if a stored id has no matching entry in `listActivities`.
        return ids.map { id ->
            SharedCommon.Lists.listActivities.first { it.id == id }.name
        }
    }

    /**
     * Yes comes before no. The selected value is compared with these same localized strings, in
     * `getYesNoList` and in `saveYesNo`.
     */
    private fun getListYesNo(): List<String> = listOf(
        getDictionaryLabelUseCase.invoke(Labels.yes),
        getDictionaryLabelUseCase.invoke(Labels.no)
    )

    /**
     * Returns the labels currently selected for a check type. Yes/no types give zero labels or
     * one, subscription types give zero or more subscription names, and any other type gives none.
     */
    private fun getSelectedCheck(type: UpdateCheckType): List<String> = when (type) {
        UpdateCheckType.EMAIL -> getYesNoList(filters.email)
        UpdateCheckType.PHONE -> getYesNoList(filters.phone)
        UpdateCheckType.MOBILE -> getYesNoList(filters.mobile)
        UpdateCheckType.EXTRANET -> getYesNoList(filters.extranet)
        UpdateCheckType.MAILING -> getSubscriptionList(filters.mailing)
        UpdateCheckType.EMAILING -> getSubscriptionList(filters.emailing)
        UpdateCheckType.MAGAZINE -> getSubscriptionList(filters.magazine)
        else -> emptyList()
    }

    /**
     * A null value means no filter, so nothing is selected. For example, true gives a list holding
     * only the localized yes label.
     */
    private fun getYesNoList(value: Boolean?): List<String> =
        if (value == null) emptyList() else listOf(getDictionaryLabelUseCase.invoke(if (value) Labels.yes else Labels.no))

    /**
     * The value is a JSON array of subscription ids. Null or "" means nothing is selected.
     */
    private fun getSubscriptionList(value: String?): List<String> {
        return if (value.isNullOrEmpty()) emptyList()
        else {
            val ids: List<Int> = Json.decodeFromString(ListSerializer(Int.serializer()), value)
            // For example, "[1,4]" gives the names of subscriptions 1 and 4. An id that is not in
            // `listSubscriptions` throws.
            ids.map { id -> listSubscriptions.first { it.id == id }.name }
        }
    }

    // Returns the selected subscription ids as a JSON array, or null when none is selected
    internal fun saveSubscriptionValues(
        type: UpdateCheckType,
        addValue: String?,
        removeValue: String?
    ): String? {
        // The current selection for the type is turned from names back into ids, so each selected
        // name must match a subscription name exactly.
        val list = getSelectedCheck(type).map {
            listSubscriptions.first { y -> y.name == it }.id
        }.toMutableList()

        if (addValue.isNotNullOrEmpty()) {
            // The added id goes at the end of the list. The name has to exist in
            // `listSubscriptions`, or `first` throws.
            list.add(listSubscriptions.first { it.name == addValue }.id)
        }

        if (removeValue.isNotNullOrEmpty()) {
            // `MutableList.remove` removes only the first matching id, and does nothing if that id
            // is not in the list.
            list.remove(listSubscriptions.first { it.name == removeValue }.id)
        }

        // For example, with "[1]" stored, removing the name of subscription 1 leaves an empty
        // list, which gives null. Adding the name of subscription 2 instead gives "[1,2]".
        return if (list.isEmpty()) null else Json.encodeToString(ListSerializer(Int.serializer()), list)
    }

    /**
     * Turns the chosen option text back into the stored boolean. The localized yes label gives
     * true, the no label gives false, and anything else, including null, gives null, which means
     * the filter is not set.
     */
    internal fun saveYesNo(newStringValue: String?): Boolean? {
        return when {
            newStringValue == getDictionaryLabelUseCase.invoke(Labels.yes) -> true
            newStringValue == getDictionaryLabelUseCase.invoke(Labels.no) -> false
            else -> null
        }
    }

    /**
     * An id of -1 means no selection and gives "". An id with no match in the list also gives "".
     */
    private fun getLabel(list: List<GetLabelsByProperty>, id: Int): String {
        if (id == -1) return ""
        return list.firstOrNull { it.id == id }?.name ?: ""
    }

}
