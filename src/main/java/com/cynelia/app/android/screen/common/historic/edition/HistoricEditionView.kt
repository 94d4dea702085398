/*
 * Renders a screen for editing a historic record. The host pushes each immutable
 * HistoricEditionState into onStateChanged, which refreshes the header, submits the blocs to the
 * adapter and then matches the dialogs and bottom sheets to the state's nullable fields. Every
 * user gesture, from the header buttons, the list items, the dialogs or the sheets, goes back to
 * the host as a HistoricEditionInteraction through onInteraction. One-off navigation arrives
 * separately through onEvent. The list dialog, the two pickers and the two sheets are kept in
 * fields, so a repeated state does not open a second copy and a null field can dismiss the open
 * one. The progress dialog is handled differently: every state dismisses it and, while
 * saveOrUpdateInProgress holds, shows a fresh one. onInteraction is lateinit, so it must be
 * assigned before any callback fires, or an UninitializedPropertyAccessException is thrown.
 */
package com.cynelia.app.android.screen.common.historic.edition

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HistoricEditionAdapter
import com.cynelia.app.android.databinding.HistoricEditionBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsProductHistoricFragment
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.common.historic.HistoricEditionAddType
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.models.general.bottomAction.HistoricEdition
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.screen.common.historic.edition.HistoricEditionEvent
import com.cynelia.app.screen.common.historic.edition.HistoricEditionInteraction
import com.cynelia.app.screen.common.historic.edition.HistoricEditionState
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

/**
 * Built from a Context alone; the generated binding inflates its layout with this ConstraintLayout
 * as parent, so the bound views live directly inside this view.
 */
class HistoricEditionView(context: Context): ConstraintLayout(context) {

    // Binding
    private val binding = HistoricEditionBinding.inflate(LayoutInflater.from(context), this)

    // DIALOG
    private var dialogProgress: ProgressDialogFragment? = null
    /**
     * Kept so manageDialogList can check isVisible before showing again, and can dismiss the
     * dialog when state.dialogList becomes null.
     */
    private var dialogList: DialogListFragment? = null
    /**
     * Last date picker shown; while it is visible, further states with a calendarDate leave it in
     * place instead of opening another.
     */
    private var dialogPickerDate: MaterialDatePicker<Long>? = null
    /**
     * Same role for the time picker, driven by state.calendarTime.
     */
    private var dialogPickerTime: MaterialTimePicker? = null

    // ACTIONS
    private var actionsFragment : BottomActionsFragment<HistoricEdition>? = null
    /**
     * Product options sheet; its isAdded flag decides whether displayActionsProduct shows a new
     * sheet.
     */
    private var actionsProductHistoricFragment : BottomActionsProductHistoricFragment? = null

    // ADAPTER
    private val historicAdapter = HistoricEditionAdapter(manageBlocItemInteraction())

    // ON INTERACTION
    lateinit var onInteraction: (HistoricEditionInteraction) -> Unit

    // INITIALISATION
    init {
        // Edge to edge
        fitsSystemWindows = true

        // Background
        setBackgroundColor(R.color.bg_classic.asColor(context))

        // Callbacks
        with(binding){
            // Header buttons hold no logic of their own; each click becomes exactly one
            // interaction for the host.
            back.setOnClickListener { onInteraction.invoke(HistoricEditionInteraction.Back) }
            actions.setOnClickListener { onInteraction.invoke(HistoricEditionInteraction.Action) }
            save.setOnClickListener { onInteraction.invoke(HistoricEditionInteraction.Save) }
        }

        // Init list
        with(binding.list){
            // Vertical list of blocs, backed by historicAdapter, whose callbacks come from
            // manageBlocItemInteraction.
            layoutManager = LinearLayoutManager(context)
            adapter = historicAdapter
            // The drawable lookup may return null; then no divider decoration is added, but the
            // start offset decoration below still receives that null drawable.
            val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
            if(divider != null) {
                val dividerItemDecoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(divider)
                addItemDecoration(dividerItemDecoration)
            }
            // Adding custom start offset item decoration
            addItemDecoration(StartOffsetItemDecoration(divider))
        }
    }

    // INTERACTION WITH FRAGMENT

    /**
     * On event
     */
    fun onEvent(event: HistoricEditionEvent) {
        // Each event only navigates; the list screens take their mode from the "type"
        // argument, and a coagency list reuses the contact list destination with its own type.
        when(event){
            is HistoricEditionEvent.Close -> findNavController().navigateUp()
            is HistoricEditionEvent.DisplayProductList -> findNavController().navigate(R.id.go_to_product_list, bundleOf("type" to event.type))
            is HistoricEditionEvent.DisplayContactList -> findNavController().navigate(R.id.go_to_contact_list, bundleOf("type" to event.type))
            is HistoricEditionEvent.OpenUserList -> findNavController().navigate(R.id.go_to_user_list, bundleOf("type" to event.openType))
            is HistoricEditionEvent.OpenCoagencyList -> findNavController().navigate(R.id.go_to_contact_list, bundleOf("type" to event.type))
        }
    }

    /**
     * On state change
     */
    fun onStateChanged(state: HistoricEditionState) {

        // Header
        with(binding){
            // Header texts come straight from the state; the actions button uses INVISIBLE rather
            // than GONE, so it keeps its space and the header does not reflow when it toggles.
            title.text = state.screenLabel
            save.text = state.saveLabel
            actions.visibility = if(state.actionEnabled) View.VISIBLE else View.INVISIBLE
        }

        // Blocs
        historicAdapter.submitList(state.blocs)

        // Progress dialog
        manageProgressDialog(state)

        // Dialog list
        manageDialogList(state)

        // Dialog calendar
        manageDialogCalendarDate(state)
        // Date and time pickers are handled independently, so a state with both calendarDate and
        // calendarTime set shows both.
        manageDialogCalendarTime(state)

        // Actions
        displayActions(state)
        // Both sheets are checked on every state and are shown under the same fragment tag
        // "actions"; the two fields, not tag lookups, track which sheet is open.
        displayActionsProduct(state)
    }

    // DIALOG PROGRESS

    /**
     * Manage progress dialog
     */
    private fun manageProgressDialog(state: HistoricEditionState){

        // Dismiss if needed
        dialogProgress?.dismiss()

        // Deal with progress dialog
        if(state.saveOrUpdateInProgress) dialogProgress = ProgressDialogFragment.show(context)
    }

    // DIALOG LIST

    /**
     * Manage dialog list
     */
    private fun manageDialogList(state: HistoricEditionState){

        // Data
        val type = state.dialogList

        // Dismiss
        if(type == null)
            // The reference is not cleared after dismiss, so for the next non-null type the only
            // gate is whether that old instance is still visible.
            dialogList?.dismiss()

        // Display if not already displayed
        else if(dialogList?.isVisible != true) {
            // The listener captures this state's type, so selections and clears are reported
            // against the list that was opened, even if later states change dialogList while the
            // dialog stays visible.
            dialogList = DialogListFragment.show(context, type, state.dialogListSelected, object : DialogListFragment.OnDialogSingleListener{
                override fun lineSelected(id: String) {
                    onInteraction.invoke(HistoricEditionInteraction.OnDialogListSelected(type, id))
                }
                override fun onCleared() {
                    onInteraction.invoke(HistoricEditionInteraction.OnDialogListClear(type))
                }
                // Dismissal carries no type; while state.dialogList stays non-null, the next state
                // after a dismissal opens the dialog again because the old instance is no longer
                // visible.
                override fun dismissed() {
                    onInteraction.invoke(HistoricEditionInteraction.OnDialogListDismissed)
                }
            })
        }
    }

    // DIALOG CALENDAR DATE

    /**
     * Manage dialog calendar date
     */
    private fun manageDialogCalendarDate(state: HistoricEditionState){

        // Data, dismiss if not needed
        val calendarDate = state.calendarDate ?: run {
            // A null calendarDate closes any open picker; that dismissal itself fires
            // OnDateDismissed through the listener registered below.
            dialogPickerDate?.dismiss()
            return
        }

        // Keep the picker already open
        if(dialogPickerDate?.isVisible == true) return

        // Init dialog calendar
        val picker = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(calendarDate.title)
            .setSelection(calendarDate.selected)
            .build()

        // Callbacks
        picker.addOnPositiveButtonClickListener { date ->
            onInteraction.invoke(HistoricEditionInteraction.OnDateSelected(calendarDate.type, date))
        }
        // Fires on every dismissal, after a date is picked too.
        picker.addOnDismissListener {
            // After a positive click the host therefore receives OnDateSelected first and then
            // OnDateDismissed.
            onInteraction.invoke(HistoricEditionInteraction.OnDateDismissed)
        }

        // Display
        picker.show(context.getFragmentManager()!!, "picker_date_tag")

        // Retain
        dialogPickerDate = picker
    }

    // DIALOG CALENDAR TIME

    /**
     * Manage dialog calendar time
     */
    private fun manageDialogCalendarTime(state: HistoricEditionState){

        // Data, dismiss if not needed
        val calendarTime = state.calendarTime ?: run {
            // A null calendarTime closes any open time picker, which in turn fires
            // OnTimeDismissed.
            dialogPickerTime?.dismiss()
            return
        }

        // Keep the picker already open
        if(dialogPickerTime?.isVisible == true) return

        // Init dialog calendar
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(calendarTime.hour)
            .setMinute(calendarTime.minute)
            .setTitleText(calendarTime.title)
            .build()

        // Callbacks
        picker.addOnPositiveButtonClickListener {
            // Hour and minute are read from the picker at click time, so the user's choice is sent
            // rather than the initial calendarTime values; with the 24-hour format, hour runs from
            // 0 to 23.
            onInteraction.invoke(HistoricEditionInteraction.OnTimeSelected(calendarTime.type, picker.hour, picker.minute))
        }
        // As with the date picker, every dismissal fires OnTimeDismissed.
        picker.addOnDismissListener {
            onInteraction.invoke(HistoricEditionInteraction.OnTimeDismissed)
        }

        // Display
        picker.show(context.getFragmentManager()!!, "picker_time_tag")

        // Retain
        dialogPickerTime = picker
    }

    // ACTIONS

    /**
     * Display actions in bottom action fragment
     */
    private fun displayActions(state: HistoricEditionState){

        // Data
        val actions = state.actions

        // Dismiss if not needed
        if(actions == null){
            // Only the previous fragment is dismissed; when actions is non-null a new sheet is
            // shown only if none is already open.
            actionsFragment?.dismiss()
            return
        }

        // Keep the sheet already open
        if(actionsFragment?.isAdded == true) return

        // Display
        val fragment = BottomActionsFragment<HistoricEdition>(blocActionList = listOf(actions))
        // The callback dismisses this particular sheet before acting, then maps the chosen enum
        // value to an interaction.
        fragment.setActionsCallbacks(object : BottomActionsFragment.ActionsCallback<HistoricEdition>{
            override fun onActionsClickLine(id: String, value: HistoricEdition) {

                // Dismiss dialog
                fragment.dismiss()

                // Manage action
                when (value) {
                    // DELETE is the only value mapped; choosing it reports DeleteHistoric after
                    // the sheet has been dismissed.
                    HistoricEdition.DELETE -> onInteraction.invoke(HistoricEditionInteraction.DeleteHistoric)
                }
            }

            // While state.actions stays non-null after this, the next state shows a new sheet,
            // because the old fragment is no longer added.
            override fun onActionsFinished() {
                onInteraction.invoke(HistoricEditionInteraction.OnActionsDismissed)
        }
        })
        fragment.show(context.getFragmentManager()!!, "actions")

        // Keep reference to display or not
        actionsFragment = fragment
    }

    /**
     * Shows product options for state.actionsProduct; null dismisses the sheet previously shown,
     * and like displayActions a non-null value shows a new sheet only if none is already open.
     */
    private fun displayActionsProduct(state: HistoricEditionState){

        // Data
        val actions = state.actionsProduct

        // Dismiss if not needed
        if(actions == null){
            actionsProductHistoricFragment?.dismiss()
            return
        }

        // Keep the sheet already open
        if(actionsProductHistoricFragment?.isAdded == true) return

        // Display
        val fragment = BottomActionsProductHistoricFragment()
        // Each callback maps one-to-one to an interaction that carries the product id;
        // assessmentIndex may be null and is passed through as is.
        fragment.setActionsCallbacks(object : BottomActionsProductHistoricFragment.ContactHistoricActionsCallback{

            override fun onSave(productId : Int, assessmentIndex: Int?, comment: String) {
                onInteraction.invoke(HistoricEditionInteraction.SaveProductOptions(productId, assessmentIndex, comment))
            }

            override fun onDelete(productId: Int) {
                onInteraction.invoke(HistoricEditionInteraction.DeleteProduct(productId))
            }

            // As with the other sheet, this is the point where the host learns the product sheet
            // has closed.
            override fun onActionsFinished() {
                onInteraction.invoke(HistoricEditionInteraction.OnActionsProductDismissed)
            }
            override fun onAssessmentClick(value: Int) {}
        })
        fragment.setActions(actions)
        fragment.show(context.getFragmentManager()!!, "actions")

        // Keep reference to display or not
        actionsProductHistoricFragment = fragment
    }

    // BLOC STUFF

    /**
     * Manage bloc item interaction
     */
    private fun manageBlocItemInteraction() = object : HistoricEditionAdapter.HistoricEditionListener {

        // Routes a click by the item's concrete subtype; the checks run in order, the first match
        // wins, and any other subtype does nothing.
        override fun itemClicked(item: HistoricEditionItem) {
            // List
            if (item is HistoricEditionItem.HistoricEditionList)
                onInteraction.invoke(HistoricEditionInteraction.OnDialogListClicked(item.type))
            // Date
            else if (item is HistoricEditionItem.HistoricEditionDate)
                onInteraction.invoke(HistoricEditionInteraction.OnDateClicked(item.type))
            // Time
            else if (item is HistoricEditionItem.HistoricEditionTime)
                onInteraction.invoke(HistoricEditionInteraction.OnTimeClicked(item.type))
            // Add
            else if (item is HistoricEditionItem.HistoricEditionAdd) {
                // Add items map CONTACT to AddContact and PRODUCT to AddProduct.
                when (item.type) {
                    HistoricEditionAddType.CONTACT -> onInteraction.invoke(HistoricEditionInteraction.AddContact)
                    HistoricEditionAddType.PRODUCT -> onInteraction.invoke(HistoricEditionInteraction.AddProduct)
                }
            }
            // Open
            else if (item is HistoricEditionItem.HistoricEditionOpen) {
                // Open items are keyed by CriteriaAddType; only USER and COAGENCY produce an
                // interaction, and every other value is silently ignored.
                when (item.addType) {
                    CriteriaAddType.USER -> onInteraction.invoke(HistoricEditionInteraction.AddUser)
                    CriteriaAddType.COAGENCY -> onInteraction.invoke(HistoricEditionInteraction.AddCoAgency)
                    else -> Unit
                }
            }
        }

        // Clearing mirrors the Open branch: only USER and COAGENCY are reported, and any other
        // type is a no-op.
        override fun itemClear(type: CriteriaAddType) {
            when (type) {
                CriteriaAddType.USER ->  onInteraction.invoke(HistoricEditionInteraction.ClearUser)
                CriteriaAddType.COAGENCY -> onInteraction.invoke(HistoricEditionInteraction.ClearCoAgency)
                else -> Unit
            }
        }

        override fun removeContact(item: HistoricEditionItem.HistoricEditionContact) {
            onInteraction.invoke(HistoricEditionInteraction.RemoveContact)
        }

        // Forwards the flow bloc's type together with the id of the option chosen.
        override fun itemFlowClicked(item: HistoricEditionItem.HistoricEditionFlow, id: String) {
            onInteraction.invoke(HistoricEditionInteraction.OnFlowChange(item.type, id))
        }

        // The new switch value goes out with the bloc type.
        override fun switchChanged(item: HistoricEditionItem.HistoricEditionSwitch, value: Boolean) {
            onInteraction.invoke(HistoricEditionInteraction.OnSwitchChange(item.type, value))
        }

        // The whole product item is forwarded, not only its type.
        override fun productAction(item: HistoricEditionItem.HistoricEditionProduct) {
            onInteraction.invoke(HistoricEditionInteraction.OnProductAction(item))
        }

        // Every text change is forwarded with the bloc type; the separate validation signal comes
        // from focus loss below.
        override fun onEditChanged(item: HistoricEditionItem.HistoricEditionEdit, value: String) {
            onInteraction.invoke(HistoricEditionInteraction.OnEditTextChange(item.type, value))
        }

        // Only losing focus is reported, and the EditText itself is not passed on, so
        // OnEditTextValidated refers to whichever field just lost focus.
        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            if (!hasFocus) {
                onInteraction.invoke(HistoricEditionInteraction.OnEditTextValidated)
            }
        }
    }
}
