/*
 * A ConstraintLayout that renders a LeadListFilterState: title and button labels, the criteria
 * list in a CriteriaBlocsAdapter, and up to five dialogs (single list, multi list, date picker,
 * users, agencies), each opened or dismissed according to whether its nullable state field is set.
 * Clicks, adapter callbacks and dialog callbacks all become LeadListFilterInteraction values sent
 * to onInteraction, which the owner must assign before any of them fire. The owner pushes each new
 * state through onStateChanged and one-off events through onEvent. A reference to each shown
 * dialog is kept so that later states can dismiss it or avoid opening a second copy while it is
 * visible.
 */
package com.cynelia.app.android.screen.common.leads.filters

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.CriteriaBlocsAdapter
import com.cynelia.app.android.databinding.DialogListButtonsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.screen.common.agency.AgenciesDialogFragment
import com.cynelia.app.android.screen.common.dialogs.listMulti.DialogListMultiFragment
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.common.users.UserDialogFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.screen.common.leads.filters.LeadListFilterEvent
import com.cynelia.app.screen.common.leads.filters.LeadListFilterEvent.Close
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.ClearAgency
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.ClearUser
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnAgencyDismissed
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnCheckAdd
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnCheckRemove
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnClear
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnClose
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDateDismissed
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDateSelected
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDateTimeClicked
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDeleteListMulti
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDialogListClear
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDialogListClicked
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDialogListDismissed
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDialogListMultiClicked
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDialogListMultiDismissed
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDialogListMultiSelected
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDialogListSelected
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnDone
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnRadioChange
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OnUserDismissed
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OpenAgency
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction.OpenUser
import com.cynelia.app.screen.common.leads.filters.LeadListFilterState
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText

/**
 * Must live inside a LeadListFilterFragment's view tree for onEvent to work, and its context must
 * yield a fragment manager or the date picker's show call throws on the !! operator.
 */
class LeadListFilterView(context: Context) : ConstraintLayout(context) {
    /**
     * Inflated with this view as the parent, so the binding's views are children of this layout.
     */
    private val binding = DialogListButtonsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The listener only reads onInteraction when an item callback fires, so building the adapter
     * before the lateinit is assigned is fine.
     */
    private val filterAdapter = CriteriaBlocsAdapter(manageBlocItemInteraction())

    /**
     * Last instance shown of each dialog. None of them is reset to null after a dismissal, so the
     * checks below rely on isVisible rather than on null.
     */
    private var dialogList: DialogListFragment? = null
    private var dialogListMulti: DialogListMultiFragment? = null
    private var dialogPickerCalendar: MaterialDatePicker<Long>? = null
    private var dialogUsers: UserDialogFragment? = null
    private var dialogAgency: AgenciesDialogFragment? = null
    init {
        // Lets system window insets be applied to this view, so content can stay clear of the
        // system bars.
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))
        binding.apply {
            close.setOnClickListener { onInteraction(OnClose) }
            clear.setOnClickListener { onInteraction(OnClear) }
            seeResults.setOnClickListener { onInteraction(OnDone) }
            list.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = filterAdapter
                // divider
                val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
                // The divider drawable may resolve to null; the DividerItemDecoration is added
                // only when it is present, while StartOffsetItemDecoration is given the value
                // either way, null included.
                if (divider != null) {
                    addItemDecoration(
                        DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL).apply { setDrawable(divider) }
                    )
                }
                // startDecoration
                addItemDecoration(StartOffsetItemDecoration(divider))
            }
        }
    }

    /**
     * Receives every interaction this view produces. Reading it before assignment throws
     * UninitializedPropertyAccessException, so it must be set before the user can click or any
     * dialog callback can run.
     */
    lateinit var onInteraction: (value: LeadListFilterInteraction) -> Unit

    /**
     * Applies a whole state snapshot and may be called many times. The labels and list are always
     * refreshed, and each dialog is then reconciled against its own state field.
     */
    fun onStateChanged(state: LeadListFilterState) {
        binding.apply {
            title.text = state.title
            clear.text = state.clearLabel
            seeResults.text = state.doneLabel

            filterAdapter.submitList(state.list)
        }

        // The dialogs are reconciled independently, so one state with several non-null dialog
        // fields opens several dialogs at once.
        manageDialogList(state)
        manageDialogListMulti(state)
        manageDialogCalendar(state)
        manageUserList(state)
        manageAgencyList(state)
    }

    fun onEvent(event: LeadListFilterEvent) {
        when (event) {
            // Close is the only event. findFragment walks up the view tree and throws
            // IllegalStateException if no LeadListFilterFragment hosts this view.
            Close -> findFragment<LeadListFilterFragment>().dismiss()
        }
    }

    /**
     * A null dialogList dismisses the stored dialog. A non-null one opens a new DialogListFragment
     * unless the stored one is still visible. For example, if a second state repeats the same
     * dialogList while the dialog is open, nothing happens; if it arrives after the user closed
     * the dialog, a fresh dialog opens.
     */
    private fun manageDialogList(state: LeadListFilterState) {
        if (state.dialogList == null) {
            dialogList?.dismiss()
        } else {
            // Captured here so that the callbacks report the item that was shown, even if the
            // state changes later.
            val item = state.dialogList!!
            // The test is true both when no dialog has been shown yet (null) and when the stored
            // one is no longer visible.
            if (dialogList?.isVisible != true) {
                dialogList = DialogListFragment.show(context, item, state.dialogListSelected, object : DialogListFragment.OnDialogSingleListener {
                    override fun lineSelected(id: String) {
                        onInteraction(OnDialogListSelected(item, id))
                    }
                    override fun onCleared() {
                        onInteraction(OnDialogListClear(item))
                    }
                    override fun dismissed() {
                        onInteraction(OnDialogListDismissed)
                    }
                })
            }
        }
    }

    /**
     * Follows the same show-or-dismiss rule as manageDialogList. The whole selection comes back in
     * one doneSelection call rather than one event per line.
     */
    private fun manageDialogListMulti(state: LeadListFilterState) {
        if (state.dialogListMulti == null) {
            dialogListMulti?.dismiss()
        } else {
            val item = state.dialogListMulti!!
            if (dialogListMulti?.isVisible != true) {
                dialogListMulti = DialogListMultiFragment.show(context, item, state.dialogListMultiSelected, object : DialogListMultiFragment.OnDialogMultiListener {
                    override fun doneSelection(selection: List<Choice>) {
                        onInteraction(OnDialogListMultiSelected(item, selection))
                    }
                    override fun dismissed() {
                        onInteraction(OnDialogListMultiDismissed)
                    }
                })
            }
        }
    }

    /**
     * Like the other dialogs, the date picker is shown once while calendarDate is set, and an
     * emission while it is open leaves the visible picker in place.
     */
    private fun manageDialogCalendar(state: LeadListFilterState) {
        // Dismissing the picker here may fire its dismiss listener and send OnDateDismissed.
        if (state.calendarDate == null) {
            dialogPickerCalendar?.dismiss()
            return
        }
        if (dialogPickerCalendar?.isVisible == true) return

        // The captured date's type is sent back with the chosen value, so the receiver knows which
        // criterion the picker was editing.
        val date = state.calendarDate!!
        // A single-date MaterialDatePicker whose selection is a Long in UTC milliseconds, preset
        // from date.selected.
        val picker = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(date.title)
            .setSelection(date.selected)
            .build()
        // it is the confirmed selection in UTC milliseconds, passed on unchanged.
        picker.addOnPositiveButtonClickListener {
            onInteraction(OnDateSelected(date.type, it))
        }
        // Attached before show, so every way the picker closes, including the dismiss call above,
        // reports OnDateDismissed.
        picker.addOnDismissListener { onInteraction(OnDateDismissed) }
        // getFragmentManager returns a nullable value; if it is null, the !! operator throws here.
        // The fixed tag lets the picker be found by tag in that manager.
        picker.show(context.getFragmentManager()!!, "picker_date_tag")
        // Stored after showing, so the isVisible check on the next state sees this picker.
        dialogPickerCalendar = picker
    }

    /**
     * The users dialog only reports its dismissal; anything chosen inside it does not pass through
     * this view.
     */
    private fun manageUserList(state: LeadListFilterState) {
        if (state.displayUsers == null) {
            dialogUsers?.dismiss()
        } else if (dialogUsers?.isVisible != true) {
            dialogUsers = UserDialogFragment.show(context, state.displayUsers!!, object : UserDialogFragment.OnDismissListener {
                override fun dismissed() {
                    onInteraction(OnUserDismissed)
                }
            })
        }
    }

    /**
     * Uses the same rule as manageUserList for the agencies dialog: dismiss when displayAgency is
     * null, otherwise open one unless the stored dialog is visible.
     */
    private fun manageAgencyList(state: LeadListFilterState) {
        if (state.displayAgency == null) {
            dialogAgency?.dismiss()
        } else if (dialogAgency?.isVisible != true) {
            if (dialogAgency?.isVisible != true) {
                dialogAgency = AgenciesDialogFragment.show(context, state.displayAgency!!, object : AgenciesDialogFragment.OnDismissListener {
                    override fun dismissed() {
                        onInteraction(OnAgencyDismissed)
                    }
                })
            }
        }
    }

    /**
     * Translates adapter callbacks into interactions. Only some callbacks are forwarded; the
     * others have empty bodies and send nothing.
     */
    private fun manageBlocItemInteraction() = object : CriteriaBlocsAdapter.CriteriaBlocListener {
        // Only list and multi-list items open a dialog through an interaction; clicks on any other
        // item kind are ignored.
        override fun itemClicked(item: CriteriaItem) {
            when (item) {
                is CriteriaItem.CriteriaList -> onInteraction(OnDialogListClicked(item.type))
                is CriteriaItem.CriteriaMulti -> onInteraction(OnDialogListMultiClicked(item.type))
                else -> {}
            }
        }

        // USER and AGENCY request their picker dialogs; the other add types do nothing here.
        override fun itemAddClicked(type: CriteriaAddType) {
            when (type) {
                CriteriaAddType.USER -> onInteraction(OpenUser)
                CriteriaAddType.AGENCY -> onInteraction(OpenAgency)
                else -> {}
            }
        }

        // Clearing an added USER or AGENCY criterion sends the matching clear interaction; other
        // types are ignored.
        override fun onAddCleared(type: CriteriaAddType) {
            when (type) {
                CriteriaAddType.USER -> onInteraction(ClearUser)
                CriteriaAddType.AGENCY -> onInteraction(ClearAgency)
                else -> {}
            }
        }

        // Switch, number and range edits are not forwarded, so these criteria cannot change the
        // filter through this view.
        override fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean) {}
        override fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String) {}
        override fun rangeChanged(item: CriteriaItem.CriteriaRange, valueMin: Float, valueMax: Float) {}
        override fun timeZone(item: CriteriaItem.CriteriaTimeZone) { }
        // Forwards only the date-time type; the state holder then sets calendarDate, which makes
        // manageDialogCalendar open the picker.
        override fun itemDateTimeClicked(type: CriteriaDateTimeType) {
            onInteraction(OnDateTimeClicked(type))
        }
        // Sends the criterion's type with the clicked radio id, so one interaction type serves
        // every radio criterion.
        override fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, id: Int) {
            onInteraction(OnRadioChange(item.type, id))
        }
        override fun editTextChanged(editType: CriteriaEditType, value: String) { }
        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) { }
        override fun itemAddEdit(type: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem) { }
        // Check boxes add and remove one id at a time, each tagged with its criterion type.
        override fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, id: String) {
            onInteraction(OnCheckAdd(item.type, id))
        }
        override fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, id: String) {
            onInteraction(OnCheckRemove(item.type, id))
        }
        // A multi-list entry is removed by its name, not by an id.
        override fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String) {
            onInteraction(OnDeleteListMulti(item.type, name))
        }
        // From here to the end, compare, localisation, date-range, product and expand callbacks
        // are no-ops in this view.
        override fun itemCompare(typeList: DialogListSingleType) {}
        override fun itemLocalisationDeleted(
            item: CriteriaItem.CriteriaLocalisation,
            addressSelectedItem: AddressSelectedItem
        ) { }
        override fun itemDateClicked(type: CriteriaDatesType) { }
        override fun toggleBookmark(item: CriteriaItem.CriteriaProduct) { }
        override fun toggleCart(item: CriteriaItem.CriteriaProduct) { }
        override fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand) {}
    }
}
