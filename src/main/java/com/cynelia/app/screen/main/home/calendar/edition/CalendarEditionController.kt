/*
 * Backs the screen that creates a calendar event (calendarId -1) or edits an existing one. It
 * keeps the event being edited in calendarEvent, with the guest list, linked contact and full-day
 * flag held beside it. onInteraction mutates that state and calls refresh, which rebuilds the two
 * CriteriaBloc sections through createListBlocs and publishes them with the save flag on
 * uiDispatcher. The linked contact and added guests arrive through two field flows subscribed in
 * init, and for an existing event a background fetch may replace the synchronously loaded event.
 * Date strings written here have the form yyyy-MM-dd HH:mm:ss, with a separate zone id for each
 * end, and private helpers convert them to and from picker millis and display text.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.datas.model.db.calendar.Guest
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.models.product.search.CriteriaSwitchType
import com.cynelia.app.models.product.search.CriteriaTimeZoneType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.calendar.GetCalendarEventByIdUseCase
import com.cynelia.app.useCases.calendar.GetFlowCalendarContactUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.FetchContactByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until

/**
 * All four use cases are constructor parameters, and the secondary constructor builds a default
 * instance of each. A calendarId of -1 selects the 'add' title and skips the remote fetch in
 * initEvent.
 */
class CalendarEditionController(
    scope: CoroutineScope,
    private val calendarId: Int,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getCalendarEventByIdUseCase: GetCalendarEventByIdUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val fetchContactByIdUseCase: FetchContactByIdUseCase
) :
    EntityController<CalendarEditionState, CalendarEditionEvent, CalendarEditionInteraction>(
        scope,
        calendarId
    ) {

    constructor(scope: CoroutineScope, calendarId: Int) : this(
        scope,
        calendarId,
        GetDictionaryLabelUseCase(),
        GetCalendarEventByIdUseCase(),
        DisplayToastUseCase(),
        FetchContactByIdUseCase()
    )

    /**
     * Id counter for the blocs built by createListBlocs. It is reset to 0 on each rebuild, so the
     * main bloc always gets 0 and the required-fields bloc gets 1.
     */
    private var currentBlocId: Int = 0

    /**
     * Working copy of the event. Every edit replaces it with a copy, and OnSave sends it. Its
     * first value comes synchronously from the use case as a property initialiser, before init
     * runs, so computeInitialState can build the form at once.
     */
    internal var calendarEvent = getCalendarEventByIdUseCase(calendarId)
    /**
     * Guests edited on this screen, kept apart from calendarEvent.guests and written back into the
     * event only in OnSave.
     */
    private var listGuests = mutableListOf<Guest>()
    /**
     * Contact shown in the contact row. It is fetched only when a non-null contact id arrives, and
     * createBloc reads it only while calendarEvent.contactId is not null.
     */
    private var contact: Contact? = null
    /**
     * Chooses the all-day layout, which has no time or zone rows. It also decides whether OnSave
     * cuts start and end down to date-only strings.
     */
    private var fullDay = false

    /**
     * Init runs after the field initialisers above, which initEvent relies on because it fills
     * listGuests and fullDay from calendarEvent.
     */
    init {
        initEvent()

        val removeFuc = RemoveFieldUseCase()

        // The field is cleared before its flow is subscribed, and drop(1) below skips the first
        // emission, so onContactReceived sees only the values that follow it.
        removeFuc("calendar_contact")

        // shareIn with SharingStarted.Eagerly starts collecting at once in the controller scope,
        // running the handler on Dispatchers.Default until the scope is cancelled. The returned
        // shared flow is not kept.
        GetFlowCalendarContactUseCase()
            .invoke()
            .drop(1)
            .onEach(::onContactReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        removeFuc("user_calendar_guest")

        // Same pattern for guests: each later value is a user id handed to onUserReceived.
        GetFlowFieldUseCase()
            .invoke("user_calendar_guest")
            .drop(1)
            .onEach(::onUserReceived)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * The form is built from whatever calendarEvent holds now. For an existing event that is the
     * synchronous lookup, not yet the fetched one.
     */
    override suspend fun computeInitialState(): CalendarEditionState {

        val label = if (calendarId == -1) Dictionary.Labels.add_an_event else Dictionary.Labels.edit_event

        val title = getDictionaryLabelUseCase(label)
        val saveText = getDictionaryLabelUseCase(Dictionary.Labels.save)

        val listBlocs = createListBlocs()

        return CalendarEditionState(title, saveText, false, listBlocs)
    }

    private fun initEvent() {

        // Guests and fullDay are taken from the event as returned synchronously; the launched
        // fetch below replaces them with the fetched event only if nothing was edited meanwhile.
        readGuestsAndFullDay()

        if (calendarId != -1) {

            // The fetch runs after the constructor returns, so the first state is built from the
            // synchronous lookup; the event's contact is then fetched and the state refreshed.
            scope.launch {
                val localEvent = calendarEvent
                // toList takes a copy because listGuests is mutated in place. Comparing afterwards
                // against the live list itself would always match, hiding guest edits made during
                // the request.
                val localGuests = listGuests.toList()
                val localFullDay = fullDay
                val calendarResponse = DataInjector.Manager.calendarManager.getCalendar(calendarId)

                if (calendarResponse.error == null && calendarEvent == localEvent &&
                    listGuests == localGuests && fullDay == localFullDay
                ) {
                    // The cast assumes an error-free response is a DataOneEntity holding a
                    // Calendar. Any other type throws ClassCastException inside this coroutine.
                    calendarEvent = (calendarResponse as DataOneEntity).entity as Calendar
                    readGuestsAndFullDay()
                }
                // Runs whether or not the fetched event was applied, so the contact row and save
                // flag refresh either way. A null contactId leaves contact untouched.
                onContactReceived(calendarEvent.contactId?.toString())
            }
        }

    }

    /**
     * Refills the existing list object rather than replacing it. Any guests added before this call
     * are discarded.
     */
    private fun readGuestsAndFullDay() {
        listGuests.clear()
        listGuests.addAll(calendarEvent.guests)
        fullDay = isDateFullDay(
            calendarEvent.startAt,
            calendarEvent.startTz,
            calendarEvent.endAt,
            calendarEvent.endTz
        )
    }

    /**
     * Called from the contact flow and at the end of the initial fetch. A null id clears the link
     * on the event but keeps the last fetched contact, which createBloc ignores once contactId is
     * null. A non-null id must parse as an Int: '42' works, while 'abc' makes toInt throw
     * NumberFormatException.
     */
    internal suspend fun onContactReceived(contactId: String?) {
        calendarEvent = calendarEvent.copy(contactId = contactId?.toInt())

        if (contactId != null) {
            contact = fetchContactByIdUseCase(contactId.toInt())
        }

        refresh()
    }

    /**
     * Looks the id up in SharedCommon.Lists.listUsers. A null id, or one not in that list, adds
     * nothing and skips refresh. There is no check against existing guests, so receiving the same
     * id twice appends two equal guests.
     */
    internal fun onUserReceived(userId: String?) {
        SharedCommon.Lists.listUsers.find {
             userId?.toInt() == it.id
        }?.let {
            listGuests.add(UserLocal.toGuest(it))
            refresh()
        }
    }

    /**
     * Rebuilds the whole form on uiDispatcher and republishes it with the current saveEnabled
     * value. Most data changes in this controller end with this call; text edits wait for
     * OnEditTextValidated.
     */
    private fun refresh() {
        scope.launch(uiDispatcher) {
            val listBlocs = createListBlocs()

            updateState { it.copy(list = listBlocs, saveEnabled = saveEnabled()) }
        }
    }

    /**
     * Only the action type (groupId) is checked here; an event with no subject or dates still
     * passes.
     */
    internal fun saveEnabled(): Boolean {
        return calendarEvent.groupId != null
    }

    /**
     * Sends Close without saving anything.
     */
    private fun exit() {
        scope.launch(uiDispatcher) {
            sendEvent { CalendarEditionEvent.Close }
        }
    }

    /**
     * Each handler changes calendarEvent, listGuests or fullDay synchronously on the caller's
     * thread. State updates and screen events are then launched on uiDispatcher, directly or
     * through refresh.
     */
    override fun onInteraction(interaction: CalendarEditionInteraction) {
        when (interaction) {

            CalendarEditionInteraction.OnClose -> exit()

            CalendarEditionInteraction.OnSave -> {

                // The check is repeated here, so OnSave does nothing without an action type even
                // if the UI sends it anyway.
                if (!saveEnabled()) {
                    return
                }

                scope.launch(uiDispatcher) {
                    // Loading stays on for the duration of the addOrUpdateCalendar call and is
                    // turned off before either outcome is handled.
                    updateState { it.copy(loading = true) }

                    // Guests are written into the event only at this point, just before sending.
                    calendarEvent = calendarEvent.copy(guests = listGuests)
                    // For all-day events both ends are cut to date-only strings, e.g. '2024-03-05
                    // 09:00:00' becomes '2024-03-05'. This rewrites calendarEvent itself, not a
                    // separate copy for the request.
                    if (fullDay) {
                        calendarEvent = calendarEvent.copy(
                            startAt = formatDateFullDay(
                                calendarEvent.startAt
                            )
                        )
                        calendarEvent = calendarEvent.copy(
                            endAt = formatDateFullDay(
                                calendarEvent.endAt
                            )
                        )
                    }

                    val response =
                        DataInjector.Manager.calendarManager.addOrUpdateCalendar(calendarEvent)

                    updateState { it.copy(loading = false) }

                    if (response.error == null) {
                        // What gets stored locally is the entity returned in the response, not
                        // calendarEvent.
                        val storage = Injector.Storage.userStorage.provideCalendarsLocalStorage()
                        storage.saveCalendar((response as DataOneEntity).entity as Calendar)

                        sendEvent { CalendarEditionEvent.Close }

                        DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.CALENDAR)

                        // Writes the current epoch seconds under 'calendar_edit_close', so two
                        // successful saves in different seconds write different values.
                        val addFuc = AddFieldUseCase()

                        addFuc(
                            "calendar_edit_close",
                            Clock.System.now().epochSeconds.toString()
                        )
                    } else {
                        // On failure the screen stays open with the edited event. When fullDay is
                        // on, that event now holds the date-only ends set above.
                        displayToastUseCase(response.error, ToastGenericType.ERROR)
                    }
                }
            }

            is CalendarEditionInteraction.OnSwitchChanged -> {
                when (interaction.type) {
                    // Only FULL_DAY is handled, but other switch types still trigger a rebuild.
                    // Turning full day off does not touch the stored times, so the time rows
                    // reappear with their previous values.
                    CriteriaSwitchType.FULL_DAY -> fullDay = !fullDay
                    else -> {}
                }
                refresh()
            }

            is CalendarEditionInteraction.OnDateClicked -> {

                // The picker's initial value is the current value of that end, as epoch millis of
                // the stored wall-clock time read in its own zone. An empty string gives the
                // current time instead.
                val date = when (interaction.type) {
                    CriteriaDatesType.DATE_1 -> CalendarDate(
                        getDictionaryLabelUseCase(Dictionary.Labels.choose_a_date),
                        formatDateToLong(calendarEvent.startAt, calendarEvent.startTz),
                        interaction.type
                    )
                    CriteriaDatesType.DATE_2 -> CalendarDate(
                        getDictionaryLabelUseCase(Dictionary.Labels.choose_a_date),
                        formatDateToLong(calendarEvent.endAt, calendarEvent.endTz),
                        interaction.type
                    )
                }

                // calendarDate stays in state until OnDateDismissed clears it; selecting a date
                // does not clear it.
                scope.launch(uiDispatcher) {
                    updateState { it.copy(calendarDate = date) }
                }
            }

            CalendarEditionInteraction.OnDateDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState { it.copy(calendarDate = null) }
                }
            }

            is CalendarEditionInteraction.OnDateSelected -> {
                // Both cases keep each end's time of day and take only the calendar day from the
                // picked millis.
                when (interaction.type) {
                    CriteriaDatesType.DATE_1 -> {
                        // The new startAt must be written first, because the end below is computed
                        // from it. The start's zone is used for both ends.
                        calendarEvent = calendarEvent.copy(
                            startAt = formatDateForDb(
                                calendarEvent.startAt,
                                calendarEvent.startTz,
                                interaction.dat
                            )
                        )
                        // Picking a start date also moves the end to one hour after the start
                        // time; for a start at 23:xx the end rolls into the next day.
                        calendarEvent = calendarEvent.copy(
                            endAt = formatDateForDb(
                                calendarEvent.startAt,
                                calendarEvent.startTz,
                                interaction.dat,
                                1
                            )
                        )
                    }
                    // Only the end moves; its own time of day and zone are kept, and the start is
                    // left as it is.
                    CriteriaDatesType.DATE_2 -> {
                        calendarEvent = calendarEvent.copy(
                            endAt = formatDateForDb(
                                calendarEvent.endAt,
                                calendarEvent.endTz,
                                interaction.dat
                            )
                        )
                    }
                }
                refresh()
            }

            is CalendarEditionInteraction.OnTimeClicked -> {

                // Each end's current hour and minute seed the time picker. An empty string uses
                // the current time in that end's zone, e.g. 14:07 now gives hour 14 and minute 7.
                val time = when (interaction.type) {
                    CriteriaTimeZoneType.TIME_START -> CalendarTime(
                        getDictionaryLabelUseCase(
                            Dictionary.Labels.choose_an_hour
                        ),
                        formatDateToTime(calendarEvent.startAt, calendarEvent.startTz).hour,
                        formatDateToTime(calendarEvent.startAt, calendarEvent.startTz).minute,
                        interaction.type
                    )

                    CriteriaTimeZoneType.TIME_END -> CalendarTime(
                        getDictionaryLabelUseCase(
                            Dictionary.Labels.choose_an_hour
                        ),
                        formatDateToTime(calendarEvent.endAt, calendarEvent.endTz).hour,
                        formatDateToTime(calendarEvent.endAt, calendarEvent.endTz).minute,
                        interaction.type
                    )
                }

                // calendarTime stays in state until OnTimeDismissed sets it back to null.
                scope.launch(uiDispatcher) {
                    updateState { it.copy(calendarTime = time) }
                }
            }

            CalendarEditionInteraction.OnTimeDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState { it.copy(calendarTime = null) }
                }
            }

            is CalendarEditionInteraction.OnTimeSelected -> {

                when (interaction.type) {
                    // For TIME_START, only hour and minute of startAt change, and the date is
                    // kept. The end is then derived through UTC purely as wall-clock arithmetic,
                    // so a 09:30 start gives a 10:30 end whatever the start zone's offset or a DST
                    // change that night.
                    CriteriaTimeZoneType.TIME_START -> {
                        calendarEvent = calendarEvent.copy(
                            startAt = formatTimeForDb(
                                calendarEvent.startAt,
                                interaction.hour,
                                interaction.minute
                            )
                        )
                        // Setting the start time resets the end to start plus one hour; a start
                        // hour of 23 rolls the end into the next day.
                        calendarEvent = calendarEvent.copy(
                            endAt = getDateLocalTime(calendarEvent.startAt, calendarEvent.startTz)
                                .toInstant(TimeZone.UTC)
                                .plus(1, DateTimeUnit.HOUR)
                                .toLocalDateTime(TimeZone.UTC)
                                .format("yyyy-MM-dd HH:mm:ss")
                        )
                    }
                    // Only the end's hour and minute change; its date and the start are left as
                    // they are.
                    CriteriaTimeZoneType.TIME_END -> {
                        calendarEvent = calendarEvent.copy(
                            endAt = formatTimeForDb(
                                calendarEvent.endAt,
                                interaction.hour,
                                interaction.minute
                            )
                        )
                    }
                }
                refresh()
            }

            is CalendarEditionInteraction.OnEditTextChange -> {
                // Text is stored on every change without a refresh. The form shows it once the
                // next refresh rebuilds the list, such as the one from OnEditTextValidated.
                when (interaction.type) {
                    CriteriaEditType.OBJECT -> calendarEvent =
                        calendarEvent.copy(subject = interaction.text)

                    CriteriaEditType.DESCRIPTION -> calendarEvent =
                        calendarEvent.copy(description = interaction.text)

                    CriteriaEditType.EVENT_LOCATION -> calendarEvent =
                        calendarEvent.copy(location = interaction.text)

                    else -> Unit
                }
            }

            CalendarEditionInteraction.OnEditTextValidated -> refresh()

            is CalendarEditionInteraction.OnDialogListClicked -> {
                // dialogList records which single-choice list is open. OnDialogListDismissed
                // clears it; a selection does not.
                scope.launch(uiDispatcher) {
                    updateState { it.copy(dialogList = interaction.type) }
                }
            }

            CalendarEditionInteraction.OnDialogListDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState { it.copy(dialogList = null) }
                }
            }

            is CalendarEditionInteraction.OnDialogListSelected -> {
                // For ACTION_TYPE the id is the group id itself, and setting it is what enables
                // save on the refresh below. For the zone lists the id is an index into
                // SharedCommon.Lists.listTimeZone, so an index out of range throws.
                when (interaction.type) {
                    DialogListSingleType.ACTION_TYPE -> calendarEvent =
                        calendarEvent.copy(groupId = interaction.id.toInt())
                    DialogListSingleType.TIME_ZONE_START -> calendarEvent =
                        calendarEvent.copy(startTz = SharedCommon.Lists.listTimeZone[interaction.id.toInt()])
                    DialogListSingleType.TIME_ZONE_END -> calendarEvent =
                        calendarEvent.copy(endTz = SharedCommon.Lists.listTimeZone[interaction.id.toInt()])
                    else -> Unit
                }
                refresh()
            }

            is CalendarEditionInteraction.OnDialogListClear -> {
                // Clearing the action type disables save again. Clearing a zone sets it to
                // 'Europe/Paris', so the zone id stays usable by the TimeZone.of calls in the
                // format helpers.
                when (interaction.type) {
                    DialogListSingleType.ACTION_TYPE -> calendarEvent =
                        calendarEvent.copy(groupId = null)
                    DialogListSingleType.TIME_ZONE_START -> calendarEvent =
                        calendarEvent.copy(startTz = "Europe/Paris")
                    DialogListSingleType.TIME_ZONE_END -> calendarEvent =
                        calendarEvent.copy(endTz = "Europe/Paris")
                    else -> Unit
                }
                refresh()
            }

            is CalendarEditionInteraction.AddContactOrGuest -> {
                // Nothing is added in this branch. It only sends an open-list event, with
                // UserOpenType.CALENDAR_EDIT for users.
                when (interaction.item.addType) {
                    CriteriaAddType.CONTACT -> {
                        scope.launch(uiDispatcher) {
                            sendEvent { CalendarEditionEvent.OpenContactList }
                        }
                    }

                    CriteriaAddType.USER -> {
                        scope.launch(uiDispatcher) {
                            sendEvent { CalendarEditionEvent.OpenUserList(UserOpenType.CALENDAR_EDIT) }
                        }
                    }

                    else -> Unit
                }
            }

            is CalendarEditionInteraction.RemoveContactOrGuest -> {
                when (interaction.item.addType) {
                    CriteriaAddType.CONTACT -> {
                        // Only the id is cleared. contact keeps the last fetched value, which is
                        // unused while contactId is null.
                        calendarEvent = calendarEvent.copy(contactId = null)
                        refresh()
                    }
                    CriteriaAddType.USER -> {

                        // first throws NoSuchElementException when the item's id is not in
                        // listUsers, so the user must still be in that shared list.
                        val user =
                            SharedCommon.Lists.listUsers.first { interaction.item.id == it.id }

                        // A new Guest is built and removed by equality, so this relies on
                        // Guest.equals matching the stored entry. With duplicate guests, only the
                        // first equal one is removed.
                        listGuests.remove(UserLocal.toGuest(user))

                        refresh()
                    }
                    else -> Unit
                }
            }

            else -> {}
        }
    }

    /**
     * The counter must be reset before building. listOf evaluates createBloc first (takes id 0,
     * then increments) and createBlocRequired second (takes id 1), on every rebuild.
     */
    private fun createListBlocs(): List<CriteriaBloc> {

        currentBlocId = 0

        return listOf(
            createBloc(), createBlocRequired()
        )
    }

    private fun createFieldLabel(
        value: String,
        asTitle: Boolean = false
    ): CriteriaItem.CriteriaLabel =
        CriteriaItem.CriteriaLabel(value, asTitle)

    /**
     * Builds the form bloc in display order: action type, contact, full-day switch and dates, text
     * fields, the owning user, then guests and an add-guest button. The parts are joined as a
     * sequence and turned into a list at the end.
     */
    private fun createBloc(): CriteriaBloc {

        val id = currentBlocId

        // The action type row shows the name of the type whose id equals groupId. When none
        // matches, the name is null and the select_a_type label is passed instead.
        val criteriaItems = listOf<CriteriaItem>(
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                SharedCommon.Lists.listActionType.find { it.id == calendarEvent.groupId }?.name,
                getDictionaryLabelUseCase(Dictionary.Labels.select_a_type),
                type = DialogListSingleType.ACTION_TYPE
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.contact_capitalized)),
            CriteriaItem.CriteriaSpace(16)
        )

        val criteriaItems1 = criteriaItems.asSequence()

        val items6: List<CriteriaItem>
        // Without a contactId the row is an add button; otherwise it shows the last fetched
        // contact. That contact can be null, or stale, when a refresh runs before
        // onContactReceived finishes fetching the new one.
        val criteriaContact =
            criteriaItems1 + if (calendarEvent.contactId == null) {
                items6 = listOf<CriteriaItem>(
                    CriteriaItem.CriteriaAdd(
                        CriteriaAddType.CONTACT,
                        getDictionaryLabelUseCase(Dictionary.Labels.add_a_contact)
                    )
                )
                items6
            } else {
                items6 = listOf<CriteriaItem>(
                    CriteriaItem.CriteriaAdded(
                        calendarEvent.contactId!!,
                        CriteriaAddType.CONTACT,
                        ContactInjector.getContactLabelIfPro(contact),
                        true
                    )
                )
                items6
            }

        val items5: List<CriteriaItem>
        // Both branches start with the switch and the two date rows. Only the non-full-day branch
        // adds the time and zone rows, so stored times are kept but hidden while fullDay is on.
        val criteriaSpace1 =
            criteriaContact + if (fullDay) {
                items5 = listOf<CriteriaItem>(
                    CriteriaItem.CriteriaSpace(32),
                    CriteriaItem.CriteriaSwitch(
                        CriteriaSwitchType.FULL_DAY,
                        getDictionaryLabelUseCase(Dictionary.Labels.all_day),
                        fullDay
                    ),
                    CriteriaItem.CriteriaSpace(16),
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.starting_date)),
                    CriteriaItem.CriteriaSpace(16),
                    CriteriaItem.CriteriaDateDouble(
                        formatDateForDisplay(
                            calendarEvent.startAt,
                            calendarEvent.startTz
                        ),
                        CriteriaDatesType.DATE_1
                    ),
                    CriteriaItem.CriteriaSpace(16),
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.ending_date)),
                    CriteriaItem.CriteriaSpace(16),
                    CriteriaItem.CriteriaDateDouble(
                        formatDateForDisplay(
                            calendarEvent.endAt,
                            calendarEvent.endTz
                        ),
                        CriteriaDatesType.DATE_2
                    )
                )
                items5
            } else {
                items5 = listOf(
                    CriteriaItem.CriteriaSpace(32),
                    CriteriaItem.CriteriaSwitch(
                        CriteriaSwitchType.FULL_DAY,
                        getDictionaryLabelUseCase(Dictionary.Labels.all_day),
                        fullDay
                    ),
                    CriteriaItem.CriteriaSpace(16),
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.starting_date)),
                    CriteriaItem.CriteriaSpace(16),
                    CriteriaItem.CriteriaDateDouble(
                        formatDateForDisplay(
                            calendarEvent.startAt,
                            calendarEvent.startTz
                        ),
                        CriteriaDatesType.DATE_1
                    ),
                    CriteriaItem.CriteriaSpace(16),
                    CriteriaItem.CriteriaTimeZone(
                        formatTimeForDisplay(
                            calendarEvent.startAt,
                            calendarEvent.startTz
                        ),
                        calendarEvent.startTz,
                        CriteriaTimeZoneType.TIME_START,
                        DialogListSingleType.TIME_ZONE_START
                    ),
                    CriteriaItem.CriteriaSpace(32),
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.ending_date)),
                    CriteriaItem.CriteriaSpace(16),
                    CriteriaItem.CriteriaDateDouble(
                        formatDateForDisplay(
                            calendarEvent.endAt,
                            calendarEvent.endTz
                        ),
                        CriteriaDatesType.DATE_2
                    ),
                    CriteriaItem.CriteriaSpace(16),
                    CriteriaItem.CriteriaTimeZone(
                        formatTimeForDisplay(
                            calendarEvent.endAt,
                            calendarEvent.endTz
                        ),
                        calendarEvent.endTz,
                        CriteriaTimeZoneType.TIME_END,
                        DialogListSingleType.TIME_ZONE_END
                    )
                )
                items5
            }

        // Description and location have empty placeholders. The user row cannot be edited and
        // shows the label for calendarEvent.userId.
        val criteriaSpace2 =
            criteriaSpace1 + listOf(
                CriteriaItem.CriteriaSpace(32),
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.subject)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaEdit(
                    calendarEvent.subject ?: "",
                    getDictionaryLabelUseCase(Dictionary.Labels.add_the_subject_matter),
                    CriteriaEditType.OBJECT
                ),
                CriteriaItem.CriteriaSpace(32),
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.description)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaEdit(
                    calendarEvent.description ?: "",
                    "",
                    CriteriaEditType.DESCRIPTION,
                    minHeight = 310,
                    editParams = EditParams(KeyboardType.MULTILINE)
                ),
                CriteriaItem.CriteriaSpace(32),
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.location)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaEdit(
                    calendarEvent.location ?: "",
                    "",
                    CriteriaEditType.EVENT_LOCATION,
                    editParams = EditParams(KeyboardType.ADDRESS)
                ),
                CriteriaItem.CriteriaSpace(32),
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.user)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaNotEdit(
                    UserInjector.getUserLabelById(calendarEvent.userId),
                    getDictionaryLabelUseCase(Dictionary.Labels.select_a_user)
                ),
                CriteriaItem.CriteriaSpace(32),
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.guests)),
                CriteriaItem.CriteriaSpace(16)
            ) + listGuests.flatMap {
                // Each guest becomes a removable row plus a spacer, labelled from the guest's id.
                // With no guests, only the add-guest button and its spacer follow the label.
                listOf<CriteriaItem>(
                    CriteriaItem.CriteriaAdded(
                        it.id,
                        CriteriaAddType.USER,
                        UserInjector.getUserLabelById(it.id)
                    ),
                    CriteriaItem.CriteriaSpace(16)
                )
            } + listOf(
                CriteriaItem.CriteriaAdd(
                    CriteriaAddType.USER,
                    getDictionaryLabelUseCase(Dictionary.Labels.add_a_guest)
                ),
                CriteriaItem.CriteriaSpace(16)
            )
        val items3 = criteriaSpace2.toList()
        val bloc = CriteriaBloc(
            id = id,
            list = items3
        )

        // The increment comes after the id is taken, so the next bloc built in createListBlocs
        // gets the following id.
        currentBlocId++

        return bloc
    }

    /**
     * Strings written by this controller have the form yyyy-MM-dd HH:mm:ss, and toLDT parses them.
     */
    private fun getDateLocalTime(dat: String, timeZone: String): LocalDateTime {
        return dat.toLDT()
    }

    /**
     * An empty string gives empty text instead of being parsed.
     */
    private fun formatDateForDisplay(dat: String, timeZone: String): String {
        return if (!dat.isNullOrEmpty()) {
            getDateLocalTime(dat, timeZone).format("dd MMM yyyy")
        } else {
            ""
        }
    }

    /**
     * E.g. '2024-03-05 14:30:00' gives '14:30'.
     */
    private fun formatTimeForDisplay(dat: String, timeZone: String): String {
        return if (!dat.isNullOrEmpty()) {
            getDateLocalTime(dat, timeZone).format("HH:mm")
        } else {
            ""
        }
    }

    /**
     * Reads the stored wall-clock value as a time in timeZone, e.g. '2024-03-05 12:00:00' in 'UTC'
     * gives 1709640000000. An empty string gives the current time from DateTimeInjector. An
     * unknown zone id makes TimeZone.of throw.
     */
    private fun formatDateToLong(dat: String, timeZone: String): Long {
        return if (!dat.isNullOrEmpty()) {
            dat.toLDT().toInstant(TimeZone.of(timeZone)).toEpochMilliseconds()
        } else {
            DateTimeInjector.getCurrentDateTimeLong()
        }
    }

    /**
     * An empty string falls back to the current time of day in timeZone.
     */
    private fun formatDateToTime(dat: String, timeZone: String): LocalTime {
        return if (!dat.isNullOrEmpty()) {
            getDateLocalTime(dat, timeZone).time
        } else {
            Clock.System.now().toLocalDateTime(TimeZone.of(timeZone)).time
        }
    }

    /**
     * Keeps the stored time of day and takes the year, month and day from the picked epoch millis
     * read in the event's zone; updateHour hours are added, rolling into the next day when needed,
     * e.g. 10:30 with updateHour 1 gives 11:30.
     */
    private fun formatDateForDb(
        dat: String,
        timeZone: String,
        newDat: Long,
        updateHour: Int? = null
    ): String {

        val localTime = getDateLocalTime(dat, timeZone)

        val newDateMillis = Instant.fromEpochMilliseconds(newDat)

        // The day is read in the event's zone, so the same millis can give different dates in
        // zones on either side of midnight.
        val newLocalTime = newDateMillis.toLocalDateTime(TimeZone.of(timeZone))

        // Seconds are set to 0, so any stored seconds are dropped.
        val localDateTime = LocalDateTime(
            year = newLocalTime.year,
            monthNumber = newLocalTime.monthNumber,
            dayOfMonth = newLocalTime.dayOfMonth,
            hour = localTime.hour,
            minute = localTime.minute,
            second = 0
        ).toInstant(TimeZone.UTC).plus(updateHour ?: 0, DateTimeUnit.HOUR).toLocalDateTime(TimeZone.UTC)

        return localDateTime.format("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Keeps the stored date and replaces hour and minute with no day arithmetic, e.g. '2024-03-05
     * 09:15:20' with 14 and 0 gives '2024-03-05 14:00:00'.
     */
    private fun formatTimeForDb(dat: String, hour: Int, minute: Int): String {

        val localTime = getDateLocalTime(dat, TimeZone.UTC.toString())

        val localDateTime = LocalDateTime(
            year = localTime.year,
            monthNumber = localTime.monthNumber,
            dayOfMonth = localTime.dayOfMonth,
            hour = hour,
            minute = minute,
            second = 0
        )

        return localDateTime.format("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Keeps only the date, e.g. '2024-03-05 14:30:00' gives '2024-03-05'. The zeroed time fields
     * do not appear in the output.
     */
    private fun formatDateFullDay(dat: String): String {

        val localTime = getDateLocalTime(dat, TimeZone.UTC.toString())

        val localDateTime = LocalDateTime(
            year = localTime.year,
            monthNumber = localTime.monthNumber,
            dayOfMonth = localTime.dayOfMonth,
            hour = 0,
            minute = 0,
            second = 0
        )

        return localDateTime.format("yyyy-MM-dd")
    }

    /**
     * Works out from the stored strings whether an event loaded into the form is all-day. Each end
     * is read in its own zone and moved to the system default zone, where hours and minutes are
     * compared. An unknown zone id makes TimeZone.of throw.
     */
    private fun isDateFullDay(
        dateStart: String,
        startTz: String,
        dateEnd: String,
        endTz: String
    ): Boolean {

        val dateMillisStart = dateStart.toLDT().toInstant(TimeZone.of(startTz))
            .toLocalDateTime(TimeZone.currentSystemDefault())

        // E.g. start '2024-03-05 00:00:00' and end '2024-03-06 00:00:00', both in 'Europe/Paris',
        // give a diff of 1, a midnight start and equal hour and minute, so true. A 09:00 to 10:00
        // event on one day is false because the hours differ.
        val dateMillisEnd = dateEnd.toLDT().toInstant(TimeZone.of(endTz))
            .toLocalDateTime(TimeZone.currentSystemDefault())

        // Converting both wall-clock values back with their own zones and counting whole days in
        // startTz: start and end on the same day at the same hour and minute yields true, e.g.
        // 2024 dates 10:00 to 10:00 on one day; a one-day span with equal times yields a diff of 1
        // and is true only when it starts at midnight.
        val dayDiff = dateMillisStart.toInstant(TimeZone.of(startTz))
            .until(dateMillisEnd.toInstant(TimeZone.of(endTz)), DateTimeUnit.DAY, TimeZone.of(startTz))

        // An event whose end equals its start to the minute counts as full day, and so does one
        // from midnight to midnight some days later, which matches the saved shape from
        // formatDateFullDay where both ends are set to midnight of their own day.
        return (dayDiff == 0L || dateStart.toLDT().time == LocalTime(0, 0)) && dateMillisStart.hour == dateMillisEnd.hour && dateMillisStart.minute == dateMillisEnd.minute
    }

    /**
     * Information-only bloc with no items, whose label marks the required fields. It takes the id
     * after createBloc's, which is 1 when built through createListBlocs.
     */
    private fun createBlocRequired() = CriteriaBloc(
        id = currentBlocId++,
        label = "* ${getDictionaryLabelUseCase(Dictionary.Labels.mandatory_fields)}",
        displayAsInformation = true,
        list = listOf()
    )

}
