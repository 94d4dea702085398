/*
 * Tests the request detail's tab controllers against a BackendStub, for request 1. Each test signs
 * in, optionally rewrites a row in stub.store, then builds a RequestDetailController for request
 * 1. It polls with waitUntil until the chosen tab controller's state holds blocs, then asserts on
 * the item values or on the store. Store edits must come before the controller is built, so that
 * its first load reads them. tearDown cancels the test's scope before stopping the stub.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.models.product.detail.historic.HistoricItem
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.user.FetchUserByIdUseCase
import com.cynelia.app.waitUntil
import com.cynelia.app.stub.backend.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The request detail's tabs (updates, history, extranet, callbacks) filled from request 1 and its
 * contact as the backend stand-in serves them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestDetailTabsTest {

    private lateinit var stub: BackendStub
    /**
     * JUnit 4 builds a new instance per test method, so each test gets its own scope;
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so none of its coroutines is left calling the stub after
        // stop().
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /**
     * Flattens every bloc's items in bloc order and keeps only ItemValue values; other item kinds
     * give null and are dropped, e.g. [[ItemValue "a", ItemComment, ItemValue "b"]] gives ["a",
     * "b"].
     */
    private fun values(blocs: List<com.cynelia.app.models.request.detail.RequestDetailBloc>) =
        blocs.flatMap { it.items }.mapNotNull { (it as? RequestDetailItem.ItemValue)?.value }

    @Test
    fun updatesTabListsTheRequestChanges() {
        // `!!` fails the test at once if the seeded request 1 is absent.
        val request = stub.store.get("requests", 1)!!
        // Map plus pair yields a copy with "histories" replaced by a one-change array; put stores
        // that copy as request 1.
        stub.store.put("requests", JsonObject(request + ("histories" to JsonArray(listOf(JsonObject(mapOf(
            "field_id" to JsonPrimitive(1), "value" to JsonPrimitive("950000"),
            "created_at" to JsonPrimitive("2024-02-01 11:00:00"), "created_by" to JsonPrimitive(1))))))))
        val detail = RequestDetailController(scope, 1, true)
        // Only waits for the first blocs to arrive, not for a particular value.
        waitUntil { detail.requestUpdateController.state.value.blocs.isNotEmpty() }
        // The added change is expected as the last value of the flattened blocs.
        assertEquals("950000", values(detail.requestUpdateController.state.value.blocs).last())
    }

    @Test
    fun historyTabListsTheContactHistory() {
        val detail = RequestDetailController(scope, 1, true)
        waitUntil { detail.requestHistoricController.state.value.blocs.isNotEmpty() }
        val items = detail.requestHistoricController.state.value.blocs.flatMap { it.items }
        assertEquals(true, items.any { it is HistoricItem.ContentItem && it.content.contains("liked the light") })
    }

    @Test
    fun extranetTabListsTheContactAccessLogs() {
        val detail = RequestDetailController(scope, 1, true)
        waitUntil { detail.requestExtranetController.state.value.blocs.isNotEmpty() }
        // Compares only the first two values, and in order, so the log order matters.
        assertEquals(listOf("1", "3"), values(detail.requestExtranetController.state.value.blocs).take(2))
    }

    /** The open reminder is listed; closing it posts it to the backend and moves it to the closed bloc. */
    @Test
    fun callbacksTabListsAndClosesTheReminder() {
        val detail = RequestDetailController(scope, 1, true)
        val reminders = detail.requestReminderController
        waitUntil { reminders.state.value.blocs.isNotEmpty() }
        // Exactly one bloc, and it is still open.
        assertEquals(listOf(false), reminders.state.value.blocs.map { it.isClosed })
        assertEquals("Call back after the second visit", reminders.state.value.blocs[0].items
            .filterIsInstance<RequestDetailItem.ItemComment>().single().value)
        reminders.onInteraction(RequestReminderInteraction.CloseReminder(1))
        // Waits until that single bloc has turned closed, not merely until a closed bloc exists.
        waitUntil { reminders.state.value.blocs.map { it.isClosed } == listOf(true) }
        // Reading the store proves the close reached the stub, not just the local state.
        assertEquals("1", (stub.store.get("reminders", 1) as JsonObject)["complete"]?.jsonPrimitive?.content)
    }

    /** The request bloc's "created by" row names the user who created the request, not the one who last changed it. */
    @Test
    fun requestBlocNamesItsCreator() {
        val request = stub.store.get("requests", 1)!!
        // created_by and updated_by are made to differ, so showing the wrong one fails the
        // assertion.
        stub.store.put("requests", JsonObject(request + mapOf("created_by" to JsonPrimitive(2), "updated_by" to JsonPrimitive(1))))
        // User 2 is fetched synchronously before the detail is built, so its name is available
        // when the creator row is filled.
        runBlocking { FetchUserByIdUseCase()(2) }
        val detail = RequestDetailController(scope, 1, true)
        // The row is matched by its dictionary label, not by fixed text.
        val label = GetDictionaryLabelUseCase()(Dictionary.Labels.created_by)
        fun createdBy() = detail.requestInformationController.state.value.blocs.flatMap { it.items }
            .filterIsInstance<RequestDetailItem.ItemValue>().firstOrNull { it.label == label }?.value
        // createdBy() stays null until the row shows, so the wait ends only once the information
        // bloc is filled.
        waitUntil { createdBy() != null }
        assertEquals("Bruno Lefevre", createdBy())
    }
}
