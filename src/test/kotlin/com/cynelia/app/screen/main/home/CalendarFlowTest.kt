package com.cynelia.app.screen.main.home

import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.home.HomeEventItem
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.models.product.search.CriteriaTimeZoneType
import com.cynelia.app.screen.main.home.calendar.CalendarsController
import com.cynelia.app.screen.main.home.calendar.CalendarsInteraction
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionController
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionEvent
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.common.GetFieldUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The agenda of alice and the appointment editor against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarFlowTest {

    private lateinit var stub: BackendStub
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /** Today's appointment is grouped under "today"; the month before holds none of alice's. */
    @Test
    fun agendaGroupsTodayAndPagesByMonth() {
        val agenda = CalendarsController(scope)
        waitUntil { agenda.state.value.items.any { it is HomeItem.HomeEventsToday } }
        val today = agenda.state.value.items.filterIsInstance<HomeItem.HomeEventsToday>().single()
        assertEquals(listOf(1), today.listEvents.map { it.eventId })

        val month = agenda.state.value.month
        agenda.onInteraction(CalendarsInteraction.MonthBefore)
        // The agenda loads its first month twice (at creation and on the edit-close flow's first value); the second
        // load may end after the page turn, so the month before is awaited until its own load has ended.
        waitUntil { agenda.state.value.month != month && !agenda.state.value.loading && agenda.state.value.items.isEmpty() }
    }

    /** A new appointment with a picked contact is posted once an action type is chosen; the agenda is told to reload and lists it. */
    @Test
    fun newAppointmentIsPosted() {
        val edition = CalendarEditionController(scope, -1)
        val events = mutableListOf<CalendarEditionEvent>()
        scope.launch { edition.event.collect { events += it } }
        waitUntil { edition.state.value.list.isNotEmpty() }
        val count = stub.store.table("calendars").size
        edition.onInteraction(CalendarEditionInteraction.OnSave)
        edition.onInteraction(CalendarEditionInteraction.OnEditTextChange(CriteriaEditType.OBJECT, "Signing"))
        edition.onInteraction(CalendarEditionInteraction.OnDialogListSelected(DialogListSingleType.ACTION_TYPE, "1"))
        // What the contact list opened for an appointment stores on a pick. The screen skips the first value its flow
        // reads, on another thread; under load that read may come after the pick, so the pick is made again later.
        var picked = 0L
        waitUntil {
            if (edition.calendarEvent.contactId != 2 && System.currentTimeMillis() - picked > 3000) {
                RemoveFieldUseCase()("calendar_contact")
                AddFieldUseCase()("calendar_contact", "2")
                picked = System.currentTimeMillis()
            }
            edition.state.value.saveEnabled && edition.calendarEvent.contactId == 2
        }
        edition.onInteraction(CalendarEditionInteraction.OnSave)

        waitUntil { events.contains(CalendarEditionEvent.Close) }
        val saved = stub.store.table("calendars").values.single { (it["subject"] as? JsonPrimitive)?.content == "Signing" }
        assertEquals("1", (saved["user_id"] as JsonPrimitive).content)
        assertEquals("2", (saved["contact_id"] as JsonPrimitive).content)
        assertEquals(count + 1, stub.store.table("calendars").size)
        assertNotNull(GetFieldUseCase()("calendar_edit_close"))

        // The agenda lists it at the time it was saved with, on a device in its users' zone (the build's).
        val start = " ${(saved["start_at"] as JsonPrimitive).content.substring(11, 16)} - "
        val agenda = CalendarsController(scope)
        waitUntil {
            agenda.state.value.items.flatMap { (it as? HomeItem.HomeEventsToday)?.listEvents ?: listOfNotNull(it as? HomeItem.HomeEvents) }
                .filter { it.eventId == (saved["id"] as JsonPrimitive).content.toInt() }
                .any { event -> event.events.any { (it as? HomeEventItem.EventTimeItem)?.label?.contains(start) == true } }
        }
    }

    /** A start picked in the day's last hour ends the appointment an hour later, on the next day. */
    @Test
    fun startInTheLastHourEndsTheNextDay() {
        val edition = CalendarEditionController(scope, -1)
        waitUntil { edition.state.value.list.isNotEmpty() }
        edition.onInteraction(CalendarEditionInteraction.OnTimeSelected(CriteriaTimeZoneType.TIME_START, 23, 30))
        val nextDay = LocalDate.parse(edition.calendarEvent.startAt.substring(0, 10)).plusDays(1)
        assertEquals("$nextDay 00:30:00", edition.calendarEvent.endAt)
    }

    /** A full-day appointment saved over several days, from date to date, reopens as full day. */
    @Test
    fun fullDayOverSeveralDaysReopensAsFullDay() {
        val event = stub.store.get("calendars", 2)!!
        stub.store.put("calendars", JsonObject(event + mapOf("start_at" to JsonPrimitive("2024-03-05"), "end_at" to JsonPrimitive("2024-03-07"))))
        val edition = CalendarEditionController(scope, 2)
        waitUntil { edition.state.value.list.flatMap { it.list }.any { (it as? CriteriaItem.CriteriaSwitch)?.checked == true } }
    }

    /** An appointment reopened for editing shows its contact by name. */
    @Test
    fun reopenedAppointmentShowsItsContact() {
        val edition = CalendarEditionController(scope, 2)
        waitUntil {
            edition.state.value.list.flatMap { it.list }.any { (it as? CriteriaItem.CriteriaAdded)?.label == "Sophie Laurent" }
        }
    }
}
