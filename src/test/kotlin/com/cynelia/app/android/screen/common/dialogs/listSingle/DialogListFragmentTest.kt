/*
 * Opens the single-choice dialog for compare symbols with "1" preselected and "2" excluded. It
 * idles the main looper so the dialog's view exists, lays out its list by hand and taps the second
 * row. The test then expects that row's id through lineSelected, followed by dismissed.
 */
package com.cynelia.app.android.screen.common.dialogs.listSingle

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.AndroidInjection
import com.cynelia.app.NavigationHostActivity
import com.cynelia.app.android.R
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The single-choice list dialog opens from a screen, lists its choices (the disabled one left
 * out) and reports the line tapped, then closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogListFragmentTest {

    @Test
    fun opensWithItsChoicesAndReportsTheTappedLine() {
        // This test does not call signInAsAlice, so it assigns the injection context itself before
        // the activity is built.
        AndroidInjection.appContext = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(NavigationHostActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        var dismissed = false

        val dialog = DialogListFragment.show(activity, DialogListSingleType.COMPARE_SYMBOL, "1", listOf("2"),
            object : DialogListFragment.OnDialogSingleListener {
                override fun lineSelected(id: String) { picked += id }
                override fun onCleared() = Unit
                override fun dismissed() { dismissed = true }
            })
        // show commits the dialog transaction asynchronously; idling the main looper runs it, so
        // requireView returns a view.
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.dialog_list)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)
        // Two rows remain, because the id given in the exclusion list is left out of the choices.
        assertEquals(2, list.adapter!!.itemCount)

        // Adapter position 1 is the second row, which is expected to report id "3".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Idles again so the click listener, the callback and the dismissal all run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("3"), picked)
        assertEquals(true, dismissed)
    }
}
