/*
 * Drives the lead edition screen. It holds the lead, its customer and its search as separate
 * working copies, mutates them from interactions, and rebuilds the whole list of criteria blocs
 * from them after each change. A new lead gets its blocs in the initial state. An existing one is
 * loaded in the background and bound, and binding then refreshes the blocs. A user or property
 * picked on another screen comes back as a string id through a flow field that init first clears
 * and then watches. Saving needs a type and a customer last name; it prefixes the phone numbers
 * with their dialling codes and merges customer and search back into the lead.
 */
package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.lead.Customer
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.formatFloat
import com.cynelia.app.extensions.formatFloatToString
import com.cynelia.app.extensions.formatLong
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.toast.ToastGenericType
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
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.LocationInjector
import com.cynelia.app.screen.common.injectors.PhoneInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.leads.AddOrUpdateLeadUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Creates a lead (leadId -1) or edits one: the lead's own fields, its customer and its search are
 * kept apart while editing and put back into the lead on save (POST /api/lead[/{id}]). The user and
 * the property picked on other screens come back through their open-type fields.
 */
class LeadEditionController(
    scope: CoroutineScope,
    private val leadId: Int,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val addOrUpdateLeadUseCase: AddOrUpdateLeadUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val removeFieldUseCase: RemoveFieldUseCase,
) : EntityController<LeadEditionState, LeadEditionEvent, LeadEditionInteraction>(scope, leadId) {

    /**
     * Builds the controller with a new default instance of each use case; the primary constructor
     * takes them as parameters.
     */
    constructor(scope: CoroutineScope, leadId: Int) : this(
        scope,
        leadId,
        GetDictionaryLabelUseCase(),
        AddOrUpdateLeadUseCase(),
        DisplayToastUseCase(),
        RemoveFieldUseCase(),
    )

    /**
     * bindLead replaces these when an existing lead loads, splitting customer and search out of
     * it. They are merged back only in save, so lead.customer and lead.search are not read while
     * editing.
     */
    internal var lead = Lead()
    internal var customer = Customer()
    internal var search = Search()

    /** Dialling codes of the phone and the mobile, sent with the numbers on save. */
    internal var indicePhone: Int = PhoneInjector.getIndiceFromCountry(null, null)
    /**
     * Both codes start from getIndiceFromCountry with no number and no country, and clearing
     * either code in onDialogListValue falls back to that same value.
     */
    internal var indiceMobile: Int = PhoneInjector.getIndiceFromCountry(null, null)

    /** Selected property types, as the multi-choice dialog ids. */
    internal var currentTypes: List<String> = listOf()

    /**
     * Counter for bloc ids. createListBlocs resets it to 0, so every rebuild numbers the six blocs
     * 0 to 5 in the same order.
     */
    private var currentBlocId = 0
    /**
     * Read once when the controller is built and passed to the product title and price on the
     * property card.
     */
    private val language = GetCurrentLanguageUseCase().invoke()

    init {
        // Any id other than -1 is an existing lead, fetched in the background. Its blocs appear
        // only once bindLead has run, because computeInitialState leaves them empty for that case.
        if (leadId != -1) {
            scope.launch(backgroundDispatcher) {
                val entity = DataInjector.Manager.leadManager.getLead(leadId)
                // A null error is taken to mean the entity is a DataOneEntity wrapping a Lead.
                if (entity.error == null) {
                    bindLead((entity as DataOneEntity).entity as Lead)
                } else {
                    // On failure the working copies stay empty and only an error toast is shown.
                    displayToastUseCase(entity.error, ToastGenericType.ERROR)
                }
            }
        } else {
            // A new lead is received now, by the signed-in user.
            lead = lead.copy(receivedAt = formatDateTimeForDb(Clock.System.now().toEpochMilliseconds()))
        }

        // The field is emptied before it is watched. drop(1) then discards the first emission, so
        // onUserReceived runs only for later values, and null values are skipped. shareIn with
        // Eagerly starts collecting at once in the controller's scope.
        removeFieldUseCase(UserOpenType.LEAD_EDIT.field)
        GetFlowFieldUseCase().invoke(UserOpenType.LEAD_EDIT.field)
            .drop(1)
            .onEach { it?.let { userId -> onUserReceived(userId) } }
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Uses the same clear-then-watch steps for the property id picked from the product list.
        removeFieldUseCase(com.cynelia.app.models.product.list.ProductOpenType.LEAD_EDIT.field)
        GetFlowFieldUseCase().invoke(com.cynelia.app.models.product.list.ProductOpenType.LEAD_EDIT.field)
            .drop(1)
            .onEach { it?.let { productId -> onProductReceived(productId) } }
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * For an existing lead the blocs start empty and bindLead fills them later. buttonEnabled
     * reflects requiredFieldOk at the moment the first state is computed.
     */
    override suspend fun computeInitialState(): LeadEditionState = LeadEditionState(
        title = getDictionaryLabelUseCase(Dictionary.Labels.lead),
        listBlocs = if (leadId == -1) createListBlocs() else emptyList(),
        saveLabel = getDictionaryLabelUseCase(Dictionary.Labels.save),
        buttonEnabled = requiredFieldOk(),
    )

    /**
     * Splits the loaded lead into its parts, using an empty Customer and Search when absent. It
     * seeds the type selection from search.typeIds, and each dialling code from its number and the
     * search country. Location labels are fetched before refreshBlocs so the search bloc can show
     * names for the stored district, city and region ids.
     */
    private suspend fun bindLead(loaded: Lead) {
        lead = loaded
        customer = loaded.customer ?: Customer()
        search = loaded.search ?: Search()
        currentTypes = search.typeIds.map { it.toString() }
        indicePhone = PhoneInjector.getIndiceFromCountry(customer.phone, search.country)
        indiceMobile = PhoneInjector.getIndiceFromCountry(customer.mobile, search.country)
        LocationInjector.fetchAllLocationSuspend(search.districtIds, search.cityIds, search.regionIds)
        refreshBlocs()
    }

    /**
     * The id arrives as a string from the field flow. A value that is not an integer sets userId
     * to null, which removes the user from the lead.
     */
    internal fun onUserReceived(userId: String) {
        lead = lead.copy(userId = userId.toIntOrNull())
        refreshBlocs()
    }

    /**
     * Looks up the product to copy its reference into the lead. A non-integer id sets both
     * propertyId and reference to null. An integer id whose product is not found keeps the id but
     * stores a null reference.
     */
    internal fun onProductReceived(productId: String) {
        val product = GetProductNullableByIdUseCase().invoke(productId.toIntOrNull())
        lead = lead.copy(propertyId = productId.toIntOrNull(), reference = product?.let { ProductInjector.getReference(it) })
        refreshBlocs()
    }

    /** The type of lead and the customer's name are the fields marked as mandatory. */
    internal fun requiredFieldOk(): Boolean = lead.typeId != null && customer.lastname.isNotNullOrEmpty()

    /**
     * Every change ends here. All blocs are rebuilt from the working copies on the UI dispatcher
     * and handed to one state update, rather than patching single items.
     */
    private fun refreshBlocs() {
        scope.launch(uiDispatcher) {
            val list = createListBlocs()
            updateState(LeadEditionControllerRefreshBlocsClosure1x1(this@LeadEditionController, list))
        }
    }

    /**
     * Dialog and picker open or close events only update state. Selections mutate the working
     * copies and then call refreshBlocs. Text edits mutate the copies without refreshing; the
     * blocs are rebuilt when OnEditTextValidated arrives.
     */
    override fun onInteraction(interaction: LeadEditionInteraction) {
        when (interaction) {
            LeadEditionInteraction.OnBack -> scope.launch(uiDispatcher) {
                sendEvent(LeadEditionControllerOnInteractionClosure1x1)
            }

            // save returns at once, without feedback, while requiredFieldOk is false.
            LeadEditionInteraction.OnSave -> save()

            is LeadEditionInteraction.OnToggleBookmark -> {
                // Refreshes only when the toggle use case returns true, so that the card shows the
                // new bookmark state; the cart toggle below works the same way.
                if (ToggleProductBookmarkUseCase().invoke(interaction.productId)) refreshBlocs()
            }

            is LeadEditionInteraction.OnToggleCart -> {
                if (ToggleProductCartUseCase().invoke(interaction.productId)) refreshBlocs()
            }

            LeadEditionInteraction.OpenProducts -> scope.launch(uiDispatcher) {
                sendEvent(LeadEditionControllerOnInteractionClosure5x1)
            }

            // Unlinks the property; createBlocProduct then shows the link row again.
            LeadEditionInteraction.DeleteProduct -> {
                lead = lead.copy(propertyId = null, reference = null)
                refreshBlocs()
            }

            is LeadEditionInteraction.OpenProductDetail -> scope.launch(uiDispatcher) {
                sendEvent(LeadEditionControllerOnInteractionClosure6x1(interaction))
            }

            // Opening or closing the user list only changes state; the picked id arrives later
            // through the user field flow set up in init.
            LeadEditionInteraction.OpenUsers -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure3x1)
            }

            LeadEditionInteraction.OnUserDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure4x1)
            }

            // The field is emptied as well as userId, so the stored field and the lead both hold
            // no user.
            LeadEditionInteraction.ClearUser -> {
                removeFieldUseCase(UserOpenType.LEAD_EDIT.field)
                lead = lead.copy(userId = null)
                refreshBlocs()
            }

            is LeadEditionInteraction.OnEditTextChange -> when (interaction.type) {
                // No refreshBlocs here: each keystroke only updates the working copy, and the
                // rebuild waits for OnEditTextValidated.
                CriteriaEditType.LASTNAME -> customer = customer.copy(lastname = interaction.text)
                CriteriaEditType.FIRSTNAME -> customer = customer.copy(firstname = interaction.text)
                CriteriaEditType.EMAIL -> customer = customer.copy(email = interaction.text)
                CriteriaEditType.PHONE_1 -> customer = customer.copy(phone = interaction.text)
                CriteriaEditType.PHONE_2 -> customer = customer.copy(mobile = interaction.text)
                CriteriaEditType.DESCRIPTION -> lead = lead.copy(message = interaction.text)
                // Empty text stores null rather than a number. Other text goes through formatFloat
                // for areas and formatLong for prices.
                CriteriaEditType.SURFACE_MIN -> search = search.copy(areaMin = interaction.text.takeIf { it.isNotEmpty() }?.formatFloat())
                CriteriaEditType.SURFACE_MAX -> search = search.copy(areaMax = interaction.text.takeIf { it.isNotEmpty() }?.formatFloat())
                CriteriaEditType.PRICE_MIN -> search = search.copy(priceMin = interaction.text.takeIf { it.isNotEmpty() }?.formatLong())
                CriteriaEditType.PRICE_MAX -> search = search.copy(priceMax = interaction.text.takeIf { it.isNotEmpty() }?.formatLong())
                else -> {}
            }

            LeadEditionInteraction.OnEditTextValidated -> refreshBlocs()

            is LeadEditionInteraction.OnRadioChange -> refreshBlocs()

            is LeadEditionInteraction.OnDialogListMultiClicked -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure14x1(interaction, this@LeadEditionController))
            }

            LeadEditionInteraction.OnDialogListMultiDismissed -> scope.launch(uiDispatcher) {
                updateState { it.copy(dialogListMulti = null) }
            }

            is LeadEditionInteraction.OnDialogListMultiSelected -> {
                // Only the product-type dialog is handled. Ids stay strings for the dialog and
                // become ints for the search, and any that do not parse are dropped. For example,
                // ids "3", "x" and "7" give typeIds [3, 7].
                if (interaction.type == DialogListMultiType.PRODUCT_TYPES) {
                    currentTypes = interaction.selection.map { it.id }
                    search = search.copy(typeIds = currentTypes.mapNotNull { it.toIntOrNull() })
                }
                refreshBlocs()
            }

            is LeadEditionInteraction.OnDeleteListMulti -> {
                if (interaction.type == DialogListMultiType.PRODUCT_TYPES) {
                    // The chip gives a type name, so the id is found by name; with duplicate names
                    // only the first match counts. If no type has that name, id is null, and the
                    // filter compares against the string "null", so nothing is removed.
                    val id = SharedCommon.Lists.listProductTypes.firstOrNull { it.name == interaction.value }?.id
                    currentTypes = currentTypes.filter { it != id.toString() }
                    search = search.copy(typeIds = currentTypes.mapNotNull { it.toIntOrNull() })
                }
                refreshBlocs()
            }

            is LeadEditionInteraction.OnDialogAddressClicked -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure17x1(interaction))
            }

            LeadEditionInteraction.OnDialogAddressDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure18x1)
            }

            is LeadEditionInteraction.OnDialogAddressSelected -> {
                // A picked address adds whichever of its district, city and region ids are set.
                // The labels for all ids are then fetched in the background before refreshing, so
                // the new place appears with its name.
                val item = interaction.addressListItem
                search = search.copy(
                    districtIds = search.districtIds + listOfNotNull(item.districtId),
                    cityIds = search.cityIds + listOfNotNull(item.cityId),
                    regionIds = search.regionIds + listOfNotNull(item.regionId),
                )
                scope.launch(backgroundDispatcher) {
                    LocationInjector.fetchAllLocationSuspend(search.districtIds, search.cityIds, search.regionIds)
                    refreshBlocs()
                }
            }

            is LeadEditionInteraction.OnDeleteAddressMulti -> {
                val item = interaction.addressSelectedItem
                // Removes the id from the list that matches the chip's type; any other type leaves
                // the search unchanged.
                search = when (item.type) {
                    AddressSelectedType.DISTRICT -> search.copy(districtIds = search.districtIds - item.id)
                    AddressSelectedType.CITY -> search.copy(cityIds = search.cityIds - item.id)
                    AddressSelectedType.REGION -> search.copy(regionIds = search.regionIds - item.id)
                    else -> search
                }
                refreshBlocs()
            }

            is LeadEditionInteraction.OnDialogListClicked -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure11x1(interaction, this@LeadEditionController))
            }

            LeadEditionInteraction.OnDialogListDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure12x1)
            }

            is LeadEditionInteraction.OnDialogListSelected -> {
                // A picked id and a cleared value (null) go through the same mapping in
                // onDialogListValue.
                onDialogListValue(interaction.type, interaction.id)
                refreshBlocs()
            }

            is LeadEditionInteraction.OnDialogListClear -> {
                onDialogListValue(interaction.type, null)
                refreshBlocs()
            }

            is LeadEditionInteraction.OnDateClicked -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure7x1(this@LeadEditionController, interaction))
            }

            LeadEditionInteraction.OnDateDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure8x1)
            }

            is LeadEditionInteraction.OnDateSelected -> {
                // The picked day keeps the time already set on the reception date.
                val current = receivedMillis()
                // The stored time and the picked day are both read in UTC, the zone that
                // formatDateTimeForDb writes in, so the stored hour and minute survive and seconds
                // reset to 0. For example, a stored 14:30 and a newly picked day give that day at
                // 14:30:00. With no stored date, receivedMillis supplies the current time.
                val time = Instant.fromEpochMilliseconds(current).toLocalDateTime(TimeZone.UTC)
                val day = Instant.fromEpochMilliseconds(interaction.dat).toLocalDateTime(TimeZone.UTC)
                val merged = LocalDateTime(day.year, day.monthNumber, day.dayOfMonth, time.hour, time.minute, 0, 0)
                lead = lead.copy(receivedAt = formatDateTimeForDb(merged.toInstant(TimeZone.UTC).toEpochMilliseconds()))
                refreshBlocs()
            }

            is LeadEditionInteraction.OnTimeClicked -> scope.launch(uiDispatcher) {
                // The time picker opens on the stored hour and minute, or on the current time when
                // receivedAt is unset.
                val received = Instant.fromEpochMilliseconds(receivedMillis()).toLocalDateTime(TimeZone.UTC)
                updateState(
                    LeadEditionControllerOnInteractionClosure9x1(
                        CalendarTime(
                            getDictionaryLabelUseCase(Dictionary.Labels.choose_a_date),
                            received.hour,
                            received.minute,
                            interaction.type,
                        )
                    )
                )
            }

            LeadEditionInteraction.OnTimeDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure10x1)
            }

            is LeadEditionInteraction.OnTimeSelected -> {
                // Keeps the stored day and replaces only the hour and minute, with seconds set to
                // 0; an unset date takes the current day.
                val day = Instant.fromEpochMilliseconds(receivedMillis()).toLocalDateTime(TimeZone.UTC)
                val merged = LocalDateTime(day.year, day.monthNumber, day.dayOfMonth, interaction.hour, interaction.minute, 0, 0)
                lead = lead.copy(receivedAt = formatDateTimeForDb(merged.toInstant(TimeZone.UTC).toEpochMilliseconds()))
                refreshBlocs()
            }
        }
    }

    /**
     * Maps one single-choice dialog to its field. id is the entry id as a string, and null clears
     * the field. Numeric fields store null when the id is not an integer. Dialog types not listed
     * are ignored.
     */
    private fun onDialogListValue(type: DialogListSingleType, id: String?) {
        when (type) {
            DialogListSingleType.LEAD_TYPE -> lead = lead.copy(typeId = id?.toIntOrNull())
            // A sub-origin belongs to one origin, so choosing an origin drops it.
            DialogListSingleType.EDITION_ORIGIN -> lead = lead.copy(originId = id?.toIntOrNull(), subOriginId = null)
            DialogListSingleType.SUB_ORIGIN -> lead = lead.copy(subOriginId = id?.toIntOrNull())
            DialogListSingleType.CONTACT_METHOD -> lead = lead.copy(contactMethodId = id?.toIntOrNull())
            DialogListSingleType.CIVILITY -> customer = customer.copy(titleId = id?.toIntOrNull())
            DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY -> customer = customer.copy(language = id)
            // Clearing a dialling code restores the default code instead of leaving none, so the
            // phone row always has a code to show and send.
            DialogListSingleType.PHONE_CODES -> indicePhone = id?.toIntOrNull() ?: PhoneInjector.getIndiceFromCountry(null, null)
            DialogListSingleType.PHONE_CODES_SECOND_CONTACT -> indiceMobile = id?.toIntOrNull() ?: PhoneInjector.getIndiceFromCountry(null, null)
            DialogListSingleType.CATEGORIES -> search = search.copy(categoryId = id?.toIntOrNull())
            DialogListSingleType.COUNTRIES -> search = search.copy(country = id)
            DialogListSingleType.AREA -> search = search.copy(areaUnitId = id?.toIntOrNull())
            // The currency is stored by its name, found from the entry id; an id with no matching
            // entry stores null.
            DialogListSingleType.DEVISE -> search = search.copy(
                priceCurrency = id?.let { selected -> SharedCommon.Lists.listDevises.firstOrNull { it.id.toString() == selected }?.name }
            )
            DialogListSingleType.VIEW_TYPE -> search = search.copy(viewTypeId = id?.toIntOrNull())
            DialogListSingleType.VIEW_LANDSCAPE -> search = search.copy(viewId = id?.toIntOrNull())
            else -> {}
        }
    }

    /**
     * Guarded by requiredFieldOk. toSave is built before the background call, so the request uses
     * the working copies as they are at this moment.
     */
    private fun save() {
        if (!requiredFieldOk()) return
        scope.launch(uiDispatcher) {
            updateState(LeadEditionControllerOnInteractionClosure2x1)
        }
        // Each number is sent through formatPhoneNumber with its dialling code. The working
        // customer keeps the numbers as typed, so a retry formats them again from the same input.
        val toSave = lead.copy(
            customer = customer.copy(
                phone = PhoneInjector.formatPhoneNumber(customer.phone, indicePhone),
                mobile = PhoneInjector.formatPhoneNumber(customer.mobile, indiceMobile),
            ),
            search = search,
        )
        scope.launch(backgroundDispatcher) {
            // A null result means success. The state update runs either way, but the closing event
            // is sent only on success.
            val error = addOrUpdateLeadUseCase(toSave)
            withContext(uiDispatcher) {
                updateState(LeadEditionControllerOnInteractionClosure2x3)
                if (error == null) sendEvent(LeadEditionControllerOnInteractionClosure2x4)
            }
            // On failure the error toast is shown after returning from the UI context, and the
            // user stays on the screen.
            error?.let { displayToastUseCase(it, ToastGenericType.ERROR) }
        }
    }

    // ── Blocs ──

    /** The only label row of the screen: the view treats a click on a label as removing the property. */
    private fun label(text: String) = CriteriaItem.CriteriaLabel(text)

    /**
     * Finds a label by id in one of the shared lists; a null id or no match gives null, so the row
     * gets no label.
     */
    private fun nameOf(list: List<com.cynelia.app.db.GetLabelsByProperty>, id: Int?): String? =
        id?.let { list.firstOrNull { item -> item.id == it }?.name }

    /**
     * Writes epoch millis as a UTC "yyyy-MM-dd HH:mm:ss" string, the form receivedAt is kept and
     * sent in. receivedMillis reads it back in UTC, so the pair round-trips to the second.
     */
    private fun formatDateTimeForDb(millis: Long): String =
        Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).format("yyyy-MM-dd HH:mm:ss")

    /**
     * Formats receivedAt for display with the given pattern; an unset or empty value gives null.
     */
    private fun received(pattern: String): String? = lead.receivedAt?.takeIf { it.isNotEmpty() }?.toLDT()?.format(pattern)

    /** The reception date and time ("yyyy-MM-dd HH:mm:ss") in UTC millis, now when it is unset. */
    internal fun receivedMillis(): Long = lead.receivedAt?.takeIf { it.isNotEmpty() }?.toLDT()
        ?.toInstant(TimeZone.UTC)?.toEpochMilliseconds() ?: DateTimeInjector.getCurrentDateTimeLong()

    /**
     * Each call takes the next id from currentBlocId, so the order of calls in createListBlocs
     * fixes the ids.
     */
    private fun bloc(items: List<CriteriaItem>, title: String? = null) =
        CriteriaBloc(currentBlocId++, title, false, items)

    /**
     * Rebuilds all six blocs from scratch. The counter is reset first, so ids run from 0 for the
     * general bloc to 5 for the closing bloc. That closing bloc holds only the mandatory-fields
     * legend, has no items, and passes true where the others pass false.
     */
    internal suspend fun createListBlocs(): List<CriteriaBloc> {
        currentBlocId = 0
        return listOf(
            createBlocGeneral(),
            createBlocProduct(),
            createBlocCustomer(),
            createBlocSearch(),
            createBlocMessage(),
            CriteriaBloc(currentBlocId++, "* ${getDictionaryLabelUseCase(Dictionary.Labels.mandatory_fields)}", true, emptyList()),
        )
    }

    /**
     * The asterisk on the type placeholder marks the field that requiredFieldOk checks. The date
     * and time rows both derive from receivedAt. The sub-origin name is looked up in
     * listSubOrigins directly rather than through nameOf.
     */
    private fun createBlocGeneral() = bloc(title = getDictionaryLabelUseCase(Dictionary.Labels.general), items = listOf(
        CriteriaItem.CriteriaSpace(16),
        CriteriaItem.CriteriaList(
            label = nameOf(SharedCommon.Lists.listLeadType, lead.typeId),
            placeHolder = "${getDictionaryLabelUseCase(Dictionary.Labels.type)} *",
            type = DialogListSingleType.LEAD_TYPE,
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = nameOf(SharedCommon.Lists.listReferrals, lead.originId),
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_an_origin),
            type = DialogListSingleType.EDITION_ORIGIN,
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = SharedCommon.Lists.listSubOrigins.firstOrNull { it.id == lead.subOriginId }?.name,
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_specific_origin),
            type = DialogListSingleType.SUB_ORIGIN,
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaDateTime(dateLabel = received("dd/MM/yyyy"), placeholder = getDictionaryLabelUseCase(Dictionary.Labels.date), type = CriteriaDateTimeType.DATE_1),
        CriteriaItem.CriteriaSpace(16),
        CriteriaItem.CriteriaDateTime(dateLabel = received("HH:mm"), type = CriteriaDateTimeType.TIME),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaOpen(
            addType = CriteriaAddType.USER,
            label = lead.userId?.let { UserInjector.getUserLabelById(it) },
            placeholder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_user),
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = nameOf(SharedCommon.Lists.listContactMethod, lead.contactMethodId),
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.contact_means),
            type = DialogListSingleType.CONTACT_METHOD,
        ),
        CriteriaItem.CriteriaSpace(16),
    ))

    /** The linked property as a card with a remove row, or the row that opens the property list. */
    private fun createBlocProduct(): CriteriaBloc {
        // With no propertyId, or a product the lookup does not find, the bloc shows the link row.
        // The lead then looks unlinked even if propertyId is set.
        val product = GetProductNullableByIdUseCase().invoke(lead.propertyId)
        val items = if (product == null) listOf(
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaAdd(CriteriaAddType.PRODUCT, getDictionaryLabelUseCase(Dictionary.Labels.link_to_property)),
            CriteriaItem.CriteriaSpace(16),
        ) else listOf(
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaProduct(
                id = product.id,
                title = ProductInjector.getTitle(product, language),
                ref = ProductInjector.getReference(product),
                pictureUrl = ProductInjector.getPictureUrl(product),
                saleInProgress = ProductInjector.getStepGroup(product),
                price = ProductInjector.getPrice(product, language),
                isBookmarked = IsProductBookmarkedUseCase().invoke(product.id),
                isCarted = IsProductCartedUseCase().invoke(product.id),
            ),
            CriteriaItem.CriteriaSpace(8),
            label(getDictionaryLabelUseCase(Dictionary.Labels.delete)),
            CriteriaItem.CriteriaSpace(16),
        )
        return bloc(items, getDictionaryLabelUseCase(Dictionary.Labels.property_capitalized))
    }

    /**
     * Builds a text row; a null value shows as empty text. suffix is set only on the price rows,
     * to the chosen currency.
     */
    private fun edit(value: String?, placeholder: String, type: CriteriaEditType, keyboard: KeyboardType, suffix: String? = null) =
        CriteriaItem.CriteriaEdit(
            value = value ?: "",
            placeholder = placeholder,
            type = type,
            suffix = suffix,
            editParams = EditParams(keyboardType = keyboard),
        )

    /**
     * The asterisk on last name marks the other mandatory field. Each phone row pairs a
     * dialling-code list, labelled "+" and the code (33 gives "+33"), with the number field. The
     * codes come from indicePhone and indiceMobile, not from the customer.
     */
    private fun createBlocCustomer() = bloc(title = getDictionaryLabelUseCase(Dictionary.Labels.received_contact_information), items = listOf(
        CriteriaItem.CriteriaSpace(16),
        CriteriaItem.CriteriaList(
            label = nameOf(SharedCommon.Lists.listCivility, customer.titleId),
            placeHolder = SharedCommon.Lists.uninformed,
            type = DialogListSingleType.CIVILITY,
        ),
        CriteriaItem.CriteriaSpace(32),
        edit(customer.lastname, "${getDictionaryLabelUseCase(Dictionary.Labels.lastname)} *", CriteriaEditType.LASTNAME, KeyboardType.GENERAL),
        CriteriaItem.CriteriaSpace(32),
        edit(customer.firstname, getDictionaryLabelUseCase(Dictionary.Labels.firstname), CriteriaEditType.FIRSTNAME, KeyboardType.GENERAL),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = SharedCommon.Lists.listLanguagesWithoutCountry.firstOrNull { it.culture == customer.language }?.name,
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.language),
            type = DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY,
        ),
        CriteriaItem.CriteriaSpace(32),
        edit(customer.email, getDictionaryLabelUseCase(Dictionary.Labels.email), CriteriaEditType.EMAIL, KeyboardType.MAIL),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaDoubleListEdit(
            CriteriaItem.CriteriaList(label = "+$indicePhone", type = DialogListSingleType.PHONE_CODES),
            edit(customer.phone, getDictionaryLabelUseCase(Dictionary.Labels.phone), CriteriaEditType.PHONE_1, KeyboardType.PHONE),
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaDoubleListEdit(
            CriteriaItem.CriteriaList(label = "+$indiceMobile", type = DialogListSingleType.PHONE_CODES_SECOND_CONTACT),
            edit(customer.mobile, getDictionaryLabelUseCase(Dictionary.Labels.mobile), CriteriaEditType.PHONE_2, KeyboardType.PHONE),
        ),
        CriteriaItem.CriteriaSpace(16),
    ))

    /**
     * Type chips come from currentTypes, which is kept in step with search.typeIds. Location
     * labels rely on the fetch done in bindLead or after an address pick. Stored bounds are shown
     * back through formatFloatToString for areas and toString for prices.
     */
    private fun createBlocSearch() = bloc(title = getDictionaryLabelUseCase(Dictionary.Labels.received_criteria), items = listOf(
        CriteriaItem.CriteriaSpace(16),
        CriteriaItem.CriteriaList(
            label = nameOf(SharedCommon.Lists.listCategories, search.categoryId),
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_categoryies),
            type = DialogListSingleType.CATEGORIES,
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaMulti(
            listLabels = SharedCommon.Lists.listProductTypes.filter { currentTypes.contains(it.id.toString()) }.map { it.name },
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_type),
            type = DialogListMultiType.PRODUCT_TYPES,
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = SharedCommon.Lists.listCountries.firstOrNull { it.code == search.country }?.name,
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.country),
            type = DialogListSingleType.COUNTRIES,
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaLocalisation(
            listLabels = LocationInjector.getLocationLabels(search.districtIds, search.cityIds, search.regionIds),
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.location),
            type = AddressType.LEAD_EDITION,
        ),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = SharedCommon.Lists.listUnitOfMeasures.firstOrNull { it.id == search.areaUnitId }?.name_value,
            type = DialogListSingleType.AREA,
            labelDevise = getDictionaryLabelUseCase(Dictionary.Labels.area),
        ),
        CriteriaItem.CriteriaSpace(16),
        edit(search.areaMin?.formatFloatToString(), getDictionaryLabelUseCase(Dictionary.Labels.starting), CriteriaEditType.SURFACE_MIN, KeyboardType.NUMBER),
        CriteriaItem.CriteriaSpace(16),
        edit(search.areaMax?.formatFloatToString(), getDictionaryLabelUseCase(Dictionary.Labels.end), CriteriaEditType.SURFACE_MAX, KeyboardType.NUMBER),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = search.priceCurrency ?: "",
            type = DialogListSingleType.DEVISE,
            labelDevise = getDictionaryLabelUseCase(Dictionary.Labels.price_capitalized),
        ),
        CriteriaItem.CriteriaSpace(16),
        edit(search.priceMin?.toString(), getDictionaryLabelUseCase(Dictionary.Labels.starting), CriteriaEditType.PRICE_MIN, KeyboardType.NUMBER, search.priceCurrency),
        CriteriaItem.CriteriaSpace(16),
        edit(search.priceMax?.toString(), getDictionaryLabelUseCase(Dictionary.Labels.end), CriteriaEditType.PRICE_MAX, KeyboardType.NUMBER, search.priceCurrency),
        CriteriaItem.CriteriaSpace(32),
        CriteriaItem.CriteriaList(
            label = nameOf(SharedCommon.Lists.listViewTypes, search.viewTypeId),
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.view),
            type = DialogListSingleType.VIEW_TYPE,
        ),
        CriteriaItem.CriteriaSpace(16),
        CriteriaItem.CriteriaList(
            label = nameOf(SharedCommon.Lists.listViewLandscapes, search.viewId),
            placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.direction_view),
            type = DialogListSingleType.VIEW_LANDSCAPE,
        ),
        CriteriaItem.CriteriaSpace(16),
    ))

    /**
     * The message row is a multiline edit field with a minimum height of 100, writing into
     * lead.message through CriteriaEditType.DESCRIPTION.
     */
    private fun createBlocMessage() = bloc(title = getDictionaryLabelUseCase(Dictionary.Labels.message_capitalized), items = listOf(
        CriteriaItem.CriteriaSpace(16),
        CriteriaItem.CriteriaEdit(
            value = lead.message ?: "",
            placeholder = getDictionaryLabelUseCase(Dictionary.Labels.message_capitalized),
            type = CriteriaEditType.DESCRIPTION,
            minHeight = 100,
            editParams = EditParams(keyboardType = KeyboardType.MULTILINE),
        ),
        CriteriaItem.CriteriaSpace(16),
    ))
}
