/*
 * Renders the calendar editing screen as a header, a save button, a progress indicator and a list
 * of criteria blocks, and turns user input into CalendarEditionInteraction values passed to
 * onInteraction. Rendering is driven by state: onStateChanged copies each CalendarEditionState
 * onto the views and adapter. It then opens or dismisses a single-choice list dialog, a date
 * picker and a time picker, depending on whether the matching state fields are null. One-shot
 * CalendarEditionEvent values arrive through onEvent and become navigation calls. The view keeps
 * the dialogs it showed so later states can reuse or dismiss them.
 */
package com.cynelia.app.android.screen.main.home.calendar.edition

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.CriteriaBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderButtonBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.models.product.search.CriteriaTimeZoneType
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionEvent
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionInteraction
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionState
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

class CalendarEditionView(context: Context) : ConstraintLayout(context) {

    /**
     * Receives every user action; as a lateinit property it throws
     * UninitializedPropertyAccessException if invoked before assignment, so it must be set before
     * the first click or dialog callback.
     */
    lateinit var onInteraction: (CalendarEditionInteraction) -> Unit

    private val binding = ScreenListHeaderButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The listener object is built during property initialisation, but its methods read
     * onInteraction only when the adapter calls them, so the lateinit field need not be set yet at
     * this point.
     */
    private val calendarAdapter = CriteriaBlocsAdapter(manageBlocItemInteraction())

    /**
     * Dialogs last shown by this view, kept so that a later state can dismiss them or skip showing
     * a second copy while one is still visible.
     */
    private var dialogList: DialogListFragment? = null
    private var dialogPickerCalendar: MaterialDatePicker<Long>? = null
    private var dialogPickerTime: MaterialTimePicker? = null

    init {
        fitsSystemWindows = true
        setBackgroundColor(asColor(R.color.bg_classic, context))

        // The back button only reports OnClose; navigating away happens later, when a Close event
        // comes back through onEvent.
        binding.back.setOnClickListener { onInteraction.invoke(CalendarEditionInteraction.OnClose) }
        binding.action.isInvisible = true
        binding.empty.isGone = true
        binding.save.setOnClickListener { onInteraction.invoke(CalendarEditionInteraction.OnSave) }
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@CalendarEditionView.context)
            adapter = calendarAdapter
            val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
            // The divider drawable may be null, in which case the DividerItemDecoration is skipped
            // while StartOffsetItemDecoration still receives the null value.
            drawable?.let {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also { it.setDrawable(drawable) })
            }
            addItemDecoration(StartOffsetItemDecoration(drawable))
        }
    }

    /**
     * Applies a full state snapshot and may be called many times with similar states, so each step
     * assigns values rather than toggling them, and the dialog steps compare the state with the
     * dialog currently held.
     */
    fun onStateChanged(state: CalendarEditionState) {
        binding.title.text = state.title
        binding.save.text = state.saveLabel
        binding.save.isEnabled = state.saveEnabled
        // Invisible rather than gone, so the indicator keeps its space whenever loading is false.
        binding.progress.isInvisible = !state.loading
        calendarAdapter.submitList(state.list)

        manageDialogList(state)
        manageDialogCalendar(state)
        manageDialogCalendarTime(state)
    }

    /**
     * Close pops the back stack. Both list screens receive their mode under the bundle key type: a
     * fixed ContactOpenType.EVENT for contacts and the event's own openType for users. The user
     * list resolves its NavController through the hosting Fragment rather than from the view.
     */
    fun onEvent(event: CalendarEditionEvent) {
        when (event) {
            CalendarEditionEvent.Close -> findNavController().navigateUp()
            is CalendarEditionEvent.OpenContactList -> findNavController().navigate(
                R.id.contactsListFragment,
                bundleOf("type" to ContactOpenType.EVENT)
            )

            is CalendarEditionEvent.OpenUserList -> findFragment<Fragment>().findNavController().navigate(
                R.id.usersListFragment,
                bundleOf("type" to event.openType)
            )
        }
    }

    /**
     * A null dialogList dismisses any held dialog. Otherwise a new dialog is shown only when none
     * is held or the held one is not visible, so repeated states with the same dialogList do not
     * stack dialogs. Each callback reports the listType captured when the dialog was shown, not
     * the one in the latest state.
     */
    private fun manageDialogList(state: CalendarEditionState) {
        if (state.dialogList == null) {
            dialogList?.dismiss()
            return
        }

        val listType = state.dialogList!!
        if (dialogList?.isVisible != true) {
            dialogList = DialogListFragment.show(
                context,
                listType,
                state.dialogListSelected,
                object : DialogListFragment.OnDialogSingleListener {
                    override fun dismissed() {
                        onInteraction.invoke(CalendarEditionInteraction.OnDialogListDismissed)
                    }

                    override fun lineSelected(id: String) {
                        onInteraction.invoke(CalendarEditionInteraction.OnDialogListSelected(listType, id))
                    }

                    override fun onCleared() {
                        onInteraction.invoke(CalendarEditionInteraction.OnDialogListClear(listType))
                    }
                }
            )
        }
    }

    private fun manageDialogCalendar(state: CalendarEditionState) {
        // A null calendarDate closes the date picker; while it is set, a visible picker is kept
        // and a new one is shown only when none is visible.
        val calendarState = state.calendarDate ?: run {
            dialogPickerCalendar?.dismiss()
            return
        }
        if (dialogPickerCalendar?.isVisible == true) return

        // The selection is a Long, as required by MaterialDatePicker<Long>. The positive button
        // sends the picked Long together with the calendar type captured from the state that
        // opened the picker.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(calendarState.title)
            .setSelection(calendarState.selected)
            .build()
        datePicker.addOnPositiveButtonClickListener { selection ->
            onInteraction.invoke(CalendarEditionInteraction.OnDateSelected(calendarState.type, selection))
        }
        // Every dismissal sends OnDateDismissed, after a date is picked too.
        datePicker.addOnDismissListener {
            onInteraction.invoke(CalendarEditionInteraction.OnDateDismissed)
        }
        // Shown under a fixed tag through the fragment manager obtained from the context, then
        // stored so the next state can see that it is visible.
        datePicker.show(context.getFragmentManager()!!, "picker_date_tag")
        dialogPickerCalendar = datePicker
    }

    private fun manageDialogCalendarTime(state: CalendarEditionState) {
        // Same pattern as the date picker: a null calendarTime closes the time picker, a visible
        // one is kept.
        val timeState = state.calendarTime ?: run {
            dialogPickerTime?.dismiss()
            return
        }
        if (dialogPickerTime?.isVisible == true) return

        // The clock is fixed to 24-hour format and preset from the state's hour and minute. On
        // confirm, hour and minute are read back from the picker itself, so the values sent are
        // what the user set.
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(timeState.hour)
            .setMinute(timeState.minute)
            .setTitleText(timeState.title)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            onInteraction.invoke(CalendarEditionInteraction.OnTimeSelected(timeState.type as CriteriaTimeZoneType, timePicker.hour, timePicker.minute))
        }
        // Also fires after a time is confirmed, because the picker is dismissed once the positive
        // button is handled.
        timePicker.addOnDismissListener {
            onInteraction.invoke(CalendarEditionInteraction.OnTimeDismissed)
        }
        timePicker.show(context.getFragmentManager()!!, "picker_time_tag")
        dialogPickerTime = timePicker
    }

    /**
     * Only text edits, focus loss, switches, clicks on five item kinds and the time zone selector
     * are forwarded; every other callback has an empty body, so those actions produce no
     * interaction on this screen.
     */
    private fun manageBlocItemInteraction() = object : CriteriaBlocsAdapter.CriteriaBlocListener {
        override fun editTextChanged(editType: CriteriaEditType, value: String) {
            onInteraction.invoke(CalendarEditionInteraction.OnEditTextChange(editType, value))
        }

        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            // Only losing focus counts as validation; gaining focus sends nothing.
            if (!hasFocus) onInteraction.invoke(CalendarEditionInteraction.OnEditTextValidated)
        }

        override fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean) {
            onInteraction.invoke(CalendarEditionInteraction.OnSwitchChanged(item.type, check))
        }

        // Dispatches by item subclass. A list item requests the list dialog, a double date item
        // the date picker and a time zone item the time picker. Add and added items request adding
        // or removing a contact or guest. Any other item kind is ignored.
        override fun itemClicked(item: CriteriaItem) {
            if (item is CriteriaItem.CriteriaList) onInteraction.invoke(CalendarEditionInteraction.OnDialogListClicked(item.type))
            else if (item is CriteriaItem.CriteriaDateDouble) onInteraction.invoke(CalendarEditionInteraction.OnDateClicked(item.type))
            else if (item is CriteriaItem.CriteriaTimeZone) onInteraction.invoke(CalendarEditionInteraction.OnTimeClicked(item.type))
            else if (item is CriteriaItem.CriteriaAdd) onInteraction.invoke(CalendarEditionInteraction.AddContactOrGuest(item))
            else if (item is CriteriaItem.CriteriaAdded) onInteraction.invoke(CalendarEditionInteraction.RemoveContactOrGuest(item))
        }

        override fun timeZone(item: CriteriaItem.CriteriaTimeZone) {
            // The zone part of a time zone item reuses the list dialog path, keyed by typeZone
            // rather than by type.
            onInteraction.invoke(CalendarEditionInteraction.OnDialogListClicked(item.typeZone))
        }

        override fun itemLocalisationDeleted(item: CriteriaItem.CriteriaLocalisation, addressSelectedItem: AddressSelectedItem) {}
        override fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, index: Int) {}
        override fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String) {}
        override fun itemDateClicked(type: CriteriaDatesType) {}
        override fun itemDateTimeClicked(type: CriteriaDateTimeType) {}
        override fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String) {}
        override fun itemCompare(typeList: DialogListSingleType) {}
        override fun itemAddClicked(type: CriteriaAddType) {}
        override fun itemAddEdit(type: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem) {}
        override fun onAddCleared(type: CriteriaAddType) {}
        override fun rangeChanged(item: CriteriaItem.CriteriaRange, valueMin: Float, valueMax: Float) {}
        override fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand) {}
        override fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, id: String) {}
        override fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, id: String) {}
        override fun toggleBookmark(item: CriteriaItem.CriteriaProduct) {}
        override fun toggleCart(item: CriteriaItem.CriteriaProduct) {}
    }
}
