/*
 * Checks the single-choice list dialog controller using one Main-dispatcher scope and
 * Robolectric's main looper, which is idled by hand so the queued coroutines run at known points.
 * The controller is built with "2" in its fourth argument, and the expected events show that a
 * pick of "2" is dropped. A pick of "3" arrives as LineClicked and OnClear as ClearSelection, in
 * the order they were sent.
 */
package com.cynelia.app.screen.common.dialogs.list

import android.os.Looper
import com.cynelia.app.AndroidInjection
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The single-choice list dialog's controller: a picked line comes back as its id, a disabled line
 * is ignored, and reset asks to clear the selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogListControllerTest {

    @Test
    fun pickingALineSendsItsIdButNotForADisabledLine() {
        AndroidInjection.appContext = RuntimeEnvironment.getApplication()
        // A plain scope without SupervisorJob; the test cancels it itself at its end.
        val scope = CoroutineScope(Dispatchers.Main)
        val controller = DialogListController(scope, DialogListSingleType.COMPARE_SYMBOL, null, listOf("2"))
        val events = mutableListOf<DialogListEvent>()
        scope.launch { controller.event.collect { events += it } }
        // Idling here starts the collector before any interaction, so no event can be emitted
        // while nobody listens.
        shadowOf(Looper.getMainLooper()).idle()

        controller.onInteraction(DialogListInteraction.OnLineSelected("2"))
        // The expected list has only two entries: the "2" pick yields nothing, and the "3" pick
        // yields one event.
        controller.onInteraction(DialogListInteraction.OnLineSelected("3"))
        controller.onInteraction(DialogListInteraction.OnClear)
        shadowOf(Looper.getMainLooper()).idle()

        // Equality on the whole list checks both the content and the order of the events.
        assertEquals(listOf(DialogListEvent.LineClicked("3"), DialogListEvent.ClearSelection), events)
        scope.cancel()
    }
}
