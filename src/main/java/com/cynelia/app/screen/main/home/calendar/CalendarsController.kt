/*
 * Builds and drives a month-by-month calendar screen. It fetches the current account's events for
 * one month, turns them into home list items, and routes user interactions to navigation events,
 * platform actions or state updates. A load goes through updateAndDisplayEvents: the fetch runs on
 * the background dispatcher, then the result is stored in calendars and the expand maps are
 * cleared. createCalendarEventItems then turns calendars into items and gathers today's events
 * into one group. Expand toggles only flip entries in listExpandContacts or listExpandProducts,
 * then rebuild items from the stored calendars without fetching. Those maps are keyed by per-build
 * counters that each build resets, so an event keeps the same key across rebuilds of the same
 * month.
 */
package com.cynelia.app.screen.main.home.calendar

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.home.HomeEventExpandItemType
import com.cynelia.app.models.home.HomeEventItem
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCaseOld
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.historic.GetAllPropertiesByHistoricIdUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserCommunicationsUseCaseOld
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until

/**
 * Takes its use cases as parameters. The last three default to fresh instances, and the secondary
 * constructor below creates every one of them from a scope alone.
 */
class CalendarsController(
    scope: CoroutineScope,
    getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    getLabelUseCase: GetLabelUseCase,
    getAllPropertiesByHistoricIdUseCase: GetAllPropertiesByHistoricIdUseCase,
    getFlowFieldUseCase: GetFlowFieldUseCase,
    internal val getContactCommunicationsUseCase: GetContactCommunicationsUseCaseOld,
    internal val getUserCommunicationsUseCaseOld: GetUserCommunicationsUseCaseOld,
    private val getProductNullableByIdUseCase: GetProductNullableByIdUseCase = GetProductNullableByIdUseCase(),
    private val getContactByIdUseCase: GetContactNullableByIdUseCase = GetContactNullableByIdUseCase(),
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase = GetUserNullableByIdUseCase()
) : Controller<CalendarsState, CalendarsEvent, CalendarsInteraction>(scope) {

  /**
   * Falls back to -1 when no current account id is available. The value is sent as the
   * search[user] filter of every fetch.
   */
  private var accountId: Int = GetCurrentAccountIdUseCase().invoke()?.toInt() ?: -1
  /**
   * Uppercased once at construction and passed to the product title and price lookups.
   */
  private val language: String = GetCurrentLanguageUseCase().invoke().uppercase()
  /**
   * Expand state of guest lists, keyed by the per-build counter indexExpandContacts rather than by
   * event id. A missing key reads as collapsed.
   */
  private val listExpandContacts: MutableMap<Int, Boolean> = mutableMapOf()
  /**
   * Expand state of product lists, keyed by indexExpandProducts, which only counts events with two
   * or more properties.
   */
  private val listExpandProducts: MutableMap<Int, Boolean> = mutableMapOf()
  /**
   * Events of the loaded month, replaced only by updateEvents. Every item rebuild reads from here.
   */
  private var calendars: List<Calendar> = emptyList()
  /**
   * Any instant inside the displayed month. Only its UTC year and month matter, since the fetch
   * bounds and the label are derived from those.
   */
  private var month = Clock.System.now()
  /**
   * Running id for list items, reset at the start of each build.
   */
  private var currentItemId = 0
  private var indexExpandContacts = 0
  private var indexExpandProducts = 0
  /**
   * Incremented for each load so that only the latest load's result is applied.
   */
  private var loadGeneration = 0

  private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = getDictionaryLabelUseCase
  private val getLabelUseCase: GetLabelUseCase = getLabelUseCase
  private val getAllPropertiesByHistoricIdUseCase: GetAllPropertiesByHistoricIdUseCase =
    getAllPropertiesByHistoricIdUseCase

  /**
   * Builds every dependency with its no-argument constructor.
   */
  constructor(scope: CoroutineScope) : this(
    scope,
    GetDictionaryLabelUseCase(),
    GetLabelUseCase(),
    GetAllPropertiesByHistoricIdUseCase(),
    GetFlowFieldUseCase(),
    GetContactCommunicationsUseCaseOld(),
    GetUserCommunicationsUseCaseOld(),
    GetProductNullableByIdUseCase(),
    GetContactNullableByIdUseCase(),
    GetUserNullableByIdUseCase()
  )

  init {
    // Starts loading the current month as soon as the controller exists.
    updateAndDisplayEvents()

    // Reloads the month each time the calendar_edit_close field emits. shareIn with Eagerly starts
    // collecting in scope right away, and replay 0 means earlier emissions are not replayed.
    getFlowFieldUseCase
      .invoke("calendar_edit_close")
      .onEach { updateAndDisplayEvents() }
      .flowOn(Dispatchers.Default)
      .shareIn(scope, SharingStarted.Eagerly, replay = 0)
  }

  /**
   * Items are built from calendars as it is when this runs, which is the empty list until a load
   * has stored events.
   */
  override suspend fun computeInitialState(): CalendarsState =
    CalendarsState(
      title = getDictionaryLabelUseCase.invoke(Labels.calendar),
      month = getMonthLabel(),
      empty = getDictionaryLabelUseCase.invoke(Labels.we_couldnt_find_any_events),
      items = createCalendarEventItems()
    )

  /**
   * Navigation-like interactions are sent as events on the UI dispatcher. Call, mail, SMS and
   * WhatsApp are opened directly on the calling thread, and the rest change local state and then
   * reload or rebuild.
   */
  override fun onInteraction(interaction: CalendarsInteraction) {
    when (interaction) {
      CalendarsInteraction.Back -> {
        scope.launch(uiDispatcher) { sendEvent(CalendarsControllerOnInteractionClosure1x1) }
      }

      is CalendarsInteraction.EditionEvent -> {
        scope.launch(uiDispatcher) { sendEvent(CalendarsControllerOnInteractionClosure2x1(interaction)) }
      }

      is CalendarsInteraction.OpenContact -> {
        scope.launch(uiDispatcher) { sendEvent(CalendarsControllerOnInteractionClosure3x1(interaction)) }
      }

      is CalendarsInteraction.OpenProduct -> {
        scope.launch(uiDispatcher) { sendEvent(CalendarsControllerOnInteractionClosure4x1(interaction)) }
      }

      is CalendarsInteraction.OpenUser -> {
        scope.launch(uiDispatcher) { sendEvent(CalendarsControllerOnInteractionClosure5x1(interaction)) }
      }

      is CalendarsInteraction.ToggleExpandEvent -> {
        // Flips the stored flag for the item's index. An unset index reads as false, so the first
        // toggle opens it. Other types leave both maps untouched but still trigger a rebuild.
        when (interaction.item.type) {
          HomeEventExpandItemType.PRODUCT ->
            listExpandProducts[interaction.item.index] =
              !isExpand(listExpandProducts, interaction.item.index)
          HomeEventExpandItemType.CONTACT ->
            listExpandContacts[interaction.item.index] =
              !isExpand(listExpandContacts, interaction.item.index)
          else -> {}
        }
        // Rebuilds items from the stored calendars without fetching again.
        scope.launch(uiDispatcher) { refreshItems() }
      }

      CalendarsInteraction.MonthBefore -> {
        // Month steps are done in UTC, matching the UTC fetch bounds and month label.
        month = month.minus(1, DateTimeUnit.MONTH, TimeZone.UTC)
        updateAndDisplayEvents()
      }
      CalendarsInteraction.MonthAfter -> {
        month = month.plus(1, DateTimeUnit.MONTH, TimeZone.UTC)
        updateAndDisplayEvents()
      }
      CalendarsInteraction.Refresh -> {
        // When pull-to-refresh is not allowed, the interaction is ignored. Otherwise the cached
        // calendar entity is cleared before the reload.
        if (canDoPTR()) {
          DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.CALENDAR)
          updateAndDisplayEvents()
        } else {
          return
        }
      }
      is CalendarsInteraction.OnCall -> Injector.Platform.openManager.openCall(interaction.number)
      is CalendarsInteraction.OnMail -> Injector.Platform.openManager.openMail(interaction.address)
      is CalendarsInteraction.OnSms ->
        Injector.Platform.openManager.openMessage(interaction.number)
      is CalendarsInteraction.OnContactCommunication ->
        scope.launch(uiDispatcher) {
          updateState(CalendarsControllerOnInteractionClosure7x1(interaction, this@CalendarsController))
        }
      CalendarsInteraction.OnContactCommunicationDismissed ->
        scope.launch(uiDispatcher) { updateState(CalendarsControllerOnInteractionClosure8x1) }
      is CalendarsInteraction.OnWhatsApp ->
        Injector.Platform.openManager.openWhatsApp(interaction.number)
      CalendarsInteraction.AddEvent ->
        scope.launch(uiDispatcher) { sendEvent(CalendarsControllerOnInteractionClosure9x1) }
    }
  }

  private fun updateAndDisplayEvents() {
    println("updateAndDisplayEvents month: $month")
    // The loading state is set first, then the fetch runs on the background dispatcher and the
    // cache update on the UI dispatcher. The UI closure runs only after calendars has been replaced.
    scope.launch(uiDispatcher) {
      // Example: two quick MonthAfter taps give generations 1 and 2. If the first fetch returns
      // after the second has started, 1 differs from loadGeneration 2 and its events are dropped,
      // so the older month never overwrites the newer one.
      val generation = ++loadGeneration
      // Captured so that a month change during the fetch does not alter this request.
      val requestedMonth = month
      updateState(CalendarsControllerUpdateAndDisplayEventsClosure1x1)
      val events = withContext(backgroundDispatcher) { getCalendarEventsOneMonth(requestedMonth) }
      if (generation == loadGeneration) {
        // Stores the events and clears both expand maps, since their counter keys would point at
        // different events in the new list.
        updateEvents(events)
        withContext(uiDispatcher, CalendarsControllerUpdateAndDisplayEventsClosure1x2(this@CalendarsController))
      }
    }
  }

  /**
   * Restarts both expand counters so that each build hands out keys from 0 in the same event
   * order.
   */
  private fun resetId() {
    indexExpandContacts = 0
    indexExpandProducts = 0
  }

  /**
   * Gives the full month name and four-digit year of month, read in UTC, with the first letter
   * uppercased.
   */
  internal fun getMonthLabel(): String =
    month
      .toLocalDateTime(TimeZone.UTC)
      .format(pattern = "MMMM yyyy")
      .capitalizeFirstLetter()

  // Stored expand state for the index, false when not yet set
  private fun isExpand(list: MutableMap<Int, Boolean>, index: Int): Boolean =
    list.getOrPut(index) { false }
      .also { list[index] = it }
      .let { list[index] ?: false }

  /**
   * maxItem defaults to no limit, so every event is kept.
   */
  private fun updateEvents(eventList: List<Calendar>, maxItem: Int = Int.MAX_VALUE) {
    calendars = eventList.take(maxItem)
    listExpandContacts.clear()
    listExpandProducts.clear()
  }

  /**
   * Builds the time line of an event. Both ends are read as wall-clock times in their own zones
   * and converted to the device zone before comparing. TimeZone.of throws for an id it cannot
   * resolve.
   */
  private fun formatDate(
    dateStart: String,
    startTz: String,
    dateEnd: String,
    endTz: String
  ): String {
    val startTimeZone = TimeZone.of(startTz)
    val systemTimeZone = TimeZone.currentSystemDefault()
    val formatterStart = dateStart.toLDT().toInstant(startTimeZone).toLocalDateTime(systemTimeZone)
    val endTimeZone = TimeZone.of(endTz)
    val formatterEnd = dateEnd.toLDT().toInstant(endTimeZone).toLocalDateTime(systemTimeZone)

    // Counts calendar days between the two displayed dates, in the device zone. A start at 09:00
    // and an end at 08:00 the next day gives 1.
    val diff =
      formatterStart.date.until(
          formatterEnd.date,
          DateTimeUnit.DAY
        ).toLong()

    val timeStart = formatterStart.format("HH:mm")
    val timeEnd = formatterEnd.format("HH:mm")

    // Equal hour and minute at both ends give a single full date when both fall on the same day.
    // Otherwise they give a date range without times.
    return if (
      formatterStart.hour == formatterEnd.hour && formatterStart.minute == formatterEnd.minute
    ) {
      if (diff == 0L) {
        formatterStart.format("dd MMMM yyyy")
      } else {
        "${formatterStart.format("dd MMMM")} - ${formatterEnd.format("dd MMMM")}"
      }
    } else {
      // Different times: a start at 10:00 and an end at 11:30 on the same day gives dd MMMM •
      // 10:00 - 11:30. An end on the next day shows the tomorrow label instead of the end date.
      // Any other difference, including a negative one, shows both short dates.
      when (diff) {
        0L -> "${formatterStart.format("dd MMMM")} • $timeStart - $timeEnd"
        1L ->
          "${formatterStart.format("dd MMM")} • $timeStart - ${getDictionaryLabelUseCase.invoke(Labels.tomorrow)} • $timeEnd"
        else ->
          "${formatterStart.format("dd MMM")} • $timeStart - ${formatterEnd.format("dd MMM")} • $timeEnd"
      }
    }
  }

  /**
   * Compares the event start, read in its own zone, with the current instant. It decides the blend
   * of events not on today.
   */
  private fun isPast(dat: String, tz: String) =
    dat.toLDT().toInstant(TimeZone.of(tz)) < (Clock.System.now())

  /**
   * Compares the event's wall-clock date with today's date in the event's own zone. So "today"
   * follows that zone's calendar, not the device's.
   */
  private fun isToday(dat: String, tz: String): Boolean {
    val time = TimeZone.of(tz)
    val datLDT = dat.toLDT()
    val instantToday = Clock.System.now().toLocalDateTime(time)

    return instantToday.year == datLDT.year &&
        instantToday.month == datLDT.month &&
        instantToday.dayOfMonth == datLDT.dayOfMonth
  }

  /**
   * Requests up to 1000 events of the account, ordered by ascending start, whose start lies
   * between the first day of the month and the first day of the next. The cast to DataListEntity
   * throws if the manager returns another type.
   */
  private suspend fun getCalendarEventsOneMonth(dat: Instant): List<Calendar> {
    // Adding a month may clamp the day, for example a 31st moves to the last day of a shorter
    // month. The helper below resets the day to 01, so the bound is still the next month's start.
    val dateMax = dat.plus(1, DateTimeUnit.MONTH, TimeZone.UTC)
    return (DataInjector.Manager.calendarManager
      .getCalendars(
        listOf(
          "offset" to "0",
          "limit" to "1000",
          "order[]" to "start_at_asc",
          "search[user]" to accountId.toString(),
          "search[start_at_min]" to formatDate(dat),
          "search[start_at_max]" to formatDate(dateMax)
        ).toMutableList().toList()
      ) as DataListEntity)
      .list as List<Calendar>
  }

  /**
   * The pattern fixes day and time, so any instant gives midnight on the first day of its UTC
   * month.
   */
  private fun formatDate(instant: Instant): String =
    instant.toLocalDateTime(TimeZone.UTC).format("yyyy-MM-01 00:00:00")

  /**
   * Example: events A (yesterday), B and C (today) and D (tomorrow) give non-today [A, D] and
   * todayItemIndex 1. The result is [A, Today(B, C), D, space], with ids A 0, B 1, C 2, D 3, Today
   * 4 and space 5.
   */
  private suspend fun createCalendarEventItems(): List<HomeItem> {
    currentItemId = 0
    resetId()
    val eventListNotToday: MutableList<HomeItem> = mutableListOf()
    val eventListToday: MutableList<HomeItem.HomeEvents> = mutableListOf()
    var todayItemIndex = -1

    calendars.forEach { event ->
      val historyOfEvent: List<HistoricProduct> =
        event.historyId?.run { getAllPropertiesByHistoricIdUseCase.invoke(this) } ?: emptyList()

      val today = isToday(event.startAt, event.startTz)
      if (today) {
        // Today's events are grouped under a single "Today" item
        eventListToday.add(
          HomeItem.HomeEvents(
            id = currentItemId++,
            event.id,
            events = getItemsByEvent(event, historyOfEvent)
          )
        )
        // Only the first today event records its position among the non-today items. The whole
        // Today group is later inserted there.
        if (todayItemIndex == -1) {
          // Keep a reference to the "Today" item index to be able to add a title at this position
          todayItemIndex = eventListNotToday.size
        }
      } else if (!today) {
        // Events on other days are blended once their start has passed.
        eventListNotToday.add(
          HomeItem.HomeEvents(
            id = currentItemId++,
            event.id,
            events = getItemsByEvent(event, historyOfEvent),
            displayBlend = isPast(event.startAt, event.startTz)
          )
        )
      }
    }

    if (todayItemIndex != -1) {
      eventListNotToday.add(
        todayItemIndex,
        HomeItem.HomeEventsToday(
          id = currentItemId++,
          todayLabel =
          getDictionaryLabelUseCase
            .invoke(Labels.today)
            .capitalizeFirstLetter(),
          eventListToday.toList()
        )
      )
    }

    // The trailing 40 spacer is added whenever at least one item exists, including a list that
    // holds only the Today group.
    if (!eventListNotToday.isNullOrEmpty()) {
      //Add empty space at the end of list
      eventListNotToday.add(HomeItem.HomeSpace(currentItemId++, 40))
    }

    return eventListNotToday.toList()
  }

  /**
   * Lays out each event as spacer, action type label, spacer, time line, then optional subject,
   * description, contact, guests and products. The arguments are evaluated eagerly in this order,
   * so indexExpandContacts is read before it is incremented for this event.
   */
  private suspend fun getItemsByEvent(
    event: Calendar,
    listProperties: List<HistoricProduct>
  ): List<HomeEventItem> {
    val itemList: Sequence<HomeEventItem> =
      listOfNotNull(
          HomeEventItem.EventSpaceItem(16),
          HomeEventItem.EventLabelItem(
            getLabelUseCase.invoke("action_type", event.groupId ?: -1)
          ),
          HomeEventItem.EventSpaceItem(8),
          HomeEventItem.EventTimeItem(
            formatDate(event.startAt, event.startTz, event.endAt, event.endTz)
          ),
          HomeEventItem.EventSpaceItem(
            if (
              event.subject == null &&
              event.description == null &&
              event.contactId == null &&
              event.guests.isEmpty()
            )
              16
            else 0
          )
        )
        .asSequence()
        .plus(
          event.subject
            ?.run {
              listOf(
                HomeEventItem.EventSpaceItem(16),
                HomeEventItem.EventLabelItem(this.toString()),
                HomeEventItem.EventSpaceItem(0)
              )
            }
            .orEmpty()
        )
        .plus(
          event.description
            ?.run {
              listOf(
                HomeEventItem.EventSpaceItem(if (event.subject == null) 16 else 0),
                HomeEventItem.EventDescriptionItem(this.toString()),
                HomeEventItem.EventSpaceItem(16)
              )
            }
            .orEmpty()
        )
        .plus(
          event.contactId
            ?.let { getContactByIdUseCase.invoke(it) }
            ?.let {
              listOf(
                HomeEventItem.EventContactItem(
                  id = it.id,
                  labelTop = ContactInjector.getContactLabelIfNotPro(it),
                  labelBottom = if (it.categoryId == 2) it.name else null,
                  actionsEnabled = ContactInjector.hasActions(it)
                )
              )
            }
            .orEmpty()
        )
        .plus(
          if (event.guests.isNotEmpty()) {
            // A header shows the guest count and uses the current contact counter as its key. One
            // user item per guest follows, but only while that key is expanded.
            val listUsers =
              listOf(
                  HomeEventItem.EventExpandItem(
                    indexExpandContacts,
                    "+" + event.guests.size,
                    getDictionaryLabelUseCase.invoke(Labels.additional_contacts),
                    "",
                    "",
                    event.guests.size,
                    HomeEventExpandItemType.CONTACT,
                    isExpand(listExpandContacts, indexExpandContacts)
                  )
                )
                .plus(
                  if (isExpand(listExpandContacts, indexExpandContacts))
                    event.guests.map {
                      // The user lookup may return null. The job label is then null and actions
                      // are disabled, while the top label is still fetched by id.
                      val user = getUserNullableByIdUseCase.invoke(it.id)
                      HomeEventItem.EventUserItem(
                        it.id,
                        UserInjector.getUserLabelById(it.id),
                        user?.let(UserInjector::getUserJobAgencyLabel),
                        user?.let(UserInjector::hasActions) ?: false
                      )
                    }
                  else listOf()
                )
            // Advanced only for events with guests, so keys count guest lists, not events.
            indexExpandContacts++
            listUsers
          } else {
            listOf()
          }
        )
    return itemList.plus(getProductListItem(listProperties)).toList()
  }

  private suspend fun getProductListItem(
    listProperties: List<HistoricProduct>
  ): List<HomeEventItem> {
    // Example: four properties give the first product, then a +3 header showing pictures of the
    // second and third. When expanded, items for the second to fourth follow. With exactly two,
    // the second picture is empty.
    if (listProperties.isEmpty()) return emptyList()
    if (listProperties.size == 1) return listOf(getProductItem(listProperties[0]))

    val listHistoryItemProperties =
      listOf(
          getProductItem(listProperties[0]),
          HomeEventItem.EventExpandItem(
            index = indexExpandProducts,
            labelNumber = "+${listProperties.size - 1}",
            label =
            getDictionaryLabelUseCase.invoke(Labels.additional_propertyies),
            picture1 =
            ProductInjector.getPictureUrl(
              getProductNullableByIdUseCase.invoke(listProperties[1].propertyId)
            ),
            picture2 =
            if (listProperties.size == 2) ""
            else
              ProductInjector.getPictureUrl(
                getProductNullableByIdUseCase.invoke(listProperties[2].propertyId)
              ),
            counter = listProperties.size - 1,
            type = HomeEventExpandItemType.PRODUCT,
            isOpen = isExpand(listExpandProducts, indexExpandProducts)
          )
        )
        .plus(
          if (isExpand(listExpandProducts, indexExpandProducts)) {
            listProperties.subList(1, listProperties.size).map { getProductItem(it) }
          } else {
            emptyList()
          }
        )

    // Advanced only for events with two or more properties, matching the key used above.
    indexExpandProducts++
    return listHistoryItemProperties
  }

  internal suspend fun getProductItem(
    historicProperty: HistoricProduct
  ): HomeEventItem.EventProductItem {
    // The product may be null, and the nullable value is passed to each ProductInjector helper as
    // is.
    val product = getProductNullableByIdUseCase.invoke(historicProperty.propertyId)

    return HomeEventItem.EventProductItem(
      id = historicProperty.propertyId,
      pictureUrl = ProductInjector.getPictureUrl(product),
      title = ProductInjector.getTitle(product, language),
      ref = ProductInjector.getReference(product),
      stars = historicProperty.assessmentId ?: 0,
      maxStars = 5,
      status = ProductInjector.getStatus(product?.statusId),
      price = ProductInjector.getPrice(product, language)
    )
  }

  // Scroll to the "Today" item, or to the first item when there is none
  internal suspend fun scrollToItem() {
    // Nothing is sent when the list is empty.
    if (state.value.items.isNotEmpty()) {
      val itemToScroll =
        state.value.items.firstOrNull { it is HomeItem.HomeEventsToday } ?: state.value.items.first()
      sendEvent(CalendarsControllerScrollToItemClosure2(itemToScroll))
    }
  }

  /**
   * Reuses calendars and the current expand maps. createCalendarEventItems resets the counters, so
   * the keys line up with the stored flags.
   */
  internal suspend fun refreshItems() {
    // Rebuild the calendar items and push them into the state
    updateState(CalendarsControllerRefreshItemsClosure2(this, createCalendarEventItems()))
  }
}
