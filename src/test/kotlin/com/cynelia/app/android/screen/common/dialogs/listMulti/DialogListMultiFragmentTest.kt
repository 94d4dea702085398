/*
 * Signs in through the backend stub, reloads the catalog lists and opens the multi-choice dialog
 * for product types with nothing preselected. It polls until the dialog's list has bound its
 * second row, checks that row's box, presses the validate button and expects exactly one
 * doneSelection call carrying that row's id.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.NavigationHostActivity
import com.cynelia.app.SharedCommon
import com.cynelia.app.android.R
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.signInAsAlice
import com.cynelia.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The multi-choice list dialog opens with the catalog's choices; a checked line is handed back
 * when the selection is validated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogListMultiFragmentTest {

    @Test
    fun checkedLineIsHandedBackOnDone() {
        val stub = signInAsAlice()
        // The dialog takes its choices from these lists, so they are reloaded after sign-in and
        // before the dialog opens.
        SharedCommon.Lists.updateListsWhenAccountChange()
        val activity = Robolectric.buildActivity(NavigationHostActivity::class.java).setup().get()
        val done = mutableListOf<List<Choice>>()
        val dialog = DialogListMultiFragment.show(activity, DialogListMultiType.PRODUCT_TYPES, listOf(),
            object : DialogListMultiFragment.OnDialogMultiListener {
                override fun doneSelection(selection: List<Choice>) { done += selection }
                override fun dismissed() = Unit
            })
        // This is a lambda so that every poll looks up the RecyclerView again from the dialog's
        // current view.
        val list = { dialog.requireView().findViewById<RecyclerView>(R.id.dialog_multi_list) }
        // Measuring and laying out inside the poll lets the RecyclerView bind holders for items
        // that arrived since the previous try; polling stops once position 1 has a holder.
        waitUntil {
            list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list().layout(0, 0, 1080, 1920)
            list().findViewHolderForAdapterPosition(1) != null
        }
        // The click goes to the row's CheckBox itself and not to the row view.
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.dialog_list_multi_line).performClick()
        waitUntil { true }
        dialog.requireView().findViewById<View>(R.id.dialog_multi_list_see_results).performClick()
        waitUntil { done.isNotEmpty() }
        // single() also fails if doneSelection was called more than once; the selection has to be
        // exactly the choice with id "2".
        assertEquals(listOf("2"), done.single().map { it.id })
        stub.stop()
    }
}
