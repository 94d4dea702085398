/*
 * Tests the sticky-header list dialog controller once alice is signed in and the shared lists have
 * been rebuilt from her catalogs. The test takes a group label from the loaded state and searches
 * for it. It expects the list to narrow to that one group, then checks that a selected line comes
 * back as exactly one LineClicked event. Every step waits with waitUntil because the controller
 * updates its state asynchronously on the Main-dispatcher scope.
 */
package com.cynelia.app.screen.common.dialogs.listSticky

import com.cynelia.app.SharedCommon
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.models.general.dialogList.DialogListStickyType
import com.cynelia.app.signInAsAlice
import com.cynelia.app.waitUntil
import com.cynelia.app.stub.backend.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sticky-header list dialog's controller over the catalogs alice loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogListStickyControllerTest {

    private lateinit var stub: BackendStub
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        // signInAsAlice returns the running stub, which is kept so tearDown can stop it.
        stub = signInAsAlice()
        // As the app does once the account is set: the lists are read from the fetched catalogs.
        SharedCommon.Lists.updateListsWhenAccountChange()
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun stickySearchKeepsTheMatchingGroupAndReportsThePick() {
        val sticky = DialogListStickyController(scope, DialogListStickyType.PRODUCT_EDITION_TYPE, null)
        val events = mutableListOf<DialogListStickyEvent>()
        scope.launch { sticky.event.collect { events += it } }
        // More than one entry must be listed, so that index 1 exists before it is read.
        waitUntil { sticky.state.value.list.size > 1 }
        // The label is taken from the loaded state rather than written out, so the test follows
        // whatever catalog the stub serves.
        val group = sticky.state.value.list[1].label
        sticky.onInteraction(DialogListStickyInteraction.OnSearch(group))
        // The search has worked once the list holds only the entry whose label was searched for.
        waitUntil { sticky.state.value.list.map { it.label } == listOf(group) }
        sticky.onInteraction(DialogListStickyInteraction.OnLineSelected("2"))
        // The whole event list is compared, so a second or a different event keeps the wait from
        // ending.
        waitUntil { events == listOf(DialogListStickyEvent.LineClicked("2")) }
    }
}
