/*
 * Shows a lead editing screen: a header with back and save buttons above a list of criteria
 * blocks, and turns every user action into a LeadEditionInteraction passed to onInteraction. State
 * comes in through onStateChanged, which updates the header, submits the blocks to the adapter and
 * then reconciles six dialogs against nullable state fields. A null field dismisses its dialog,
 * and a non-null field shows one unless one is already visible. Navigation arrives separately
 * through onEvent. onInteraction must be assigned before any button, dialog or adapter callback
 * fires.
 */
package com.cynelia.app.android.screen.common.leads.edition

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.CriteriaBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderButtonBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.common.dialogs.address.AddressFragment
import com.cynelia.app.android.screen.common.dialogs.listMulti.DialogListMultiFragment
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.common.users.UserDialogFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.screen.common.leads.edition.LeadEditionEvent
import com.cynelia.app.screen.common.leads.edition.LeadEditionInteraction
import com.cynelia.app.screen.common.leads.edition.LeadEditionState
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

class LeadEditionView(context: Context) : ConstraintLayout(context) {

    /**
     * This is the single outlet for user actions. Because it is lateinit, any listener that fires
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (LeadEditionInteraction) -> Unit

    private val binding: ScreenListHeaderButtonBinding
    /**
     * Initializers run in declaration order, so this adapter and its listener exist before init
     * attaches the adapter to the list; the listener only reads onInteraction when a callback
     * fires.
     */
    private val leadEditionAdapter = CriteriaBlocsAdapter(manageBlocItemInteraction())

    /**
     * Each dialog field holds the last shown instance so later states can dismiss it or avoid
     * reopening it. These fields are never reset to null when a dialog closes, so visibility, not
     * nullness, decides whether a new dialog is shown.
     */
    private var dialogList: DialogListFragment? = null
    private var dialogListMulti: DialogListMultiFragment? = null
    private var dialogUsers: UserDialogFragment? = null
    private var dialogPickerCalendar: MaterialDatePicker<Long>? = null
    private var dialogPickerTime: MaterialTimePicker? = null
    private var dialogAddress: AddressFragment? = null

    init {
        // Passing this as the parent attaches the inflated header, buttons and list directly to
        // this ConstraintLayout.
        binding = ScreenListHeaderButtonBinding.inflate(LayoutInflater.from(context), this)

        binding.back.setOnClickListener {
            onInteraction.invoke(LeadEditionInteraction.OnBack)
        }
        binding.save.setOnClickListener {
            onInteraction.invoke(LeadEditionInteraction.OnSave)
        }
        // Lets the view apply system window insets as padding, so the header is not drawn under
        // system bars.
        fitsSystemWindows = true
        setBackgroundColor(asColor(R.color.bg_classic, context))

        val listView = binding.list
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = leadEditionAdapter

        // The divider is added only if the drawable resolves; if it is null, the list has no
        // dividers but still gets the offsets below.
        val dividerItemDecoration = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)?.let {
            val decoration = DividerItemDecoration(listView.context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(it)
            decoration
        }
        dividerItemDecoration?.let { listView.addItemDecoration(it) }

        listView.addItemDecoration(StartOffsetItemDecoration(16.dp))
        listView.addItemDecoration(EndOffsetItemDecoration(16.dp))
    }

    /**
     * The NavController is found from this view, so the view must sit inside a navigation host
     * when an event arrives. Event types not listed fall to the empty else branch and are ignored.
     */
    fun onEvent(event: LeadEditionEvent) {
        when(event) {
            LeadEditionEvent.Back -> {
                findNavController().navigateUp()
            }
            is LeadEditionEvent.DisplayProductList -> {
                // The destination must read the product list type under the key "type".
                navigateSlideTo(R.id.productListNavFragment, args = bundleOf(
                    "type" to event.type
                ))
            }
            is LeadEditionEvent.GotoProduct -> {
                // The product id travels under the key "product_id".
                navigateSlideTo(R.id.productsDetailFragment, args = bundleOf(
                    "product_id" to event.productId
                ))
            }
            else -> {}
        }
    }

    /**
     * The whole screen is redrawn from each state, so every field shown here must be present in
     * every state the caller emits.
     */
    fun onStateChanged(state: LeadEditionState) {
        binding.title.text = state.title
        binding.save.text = state.saveLabel

        // INVISIBLE keeps the spinner's space in the layout, so the header does not shift when
        // loading toggles.
        binding.progress.visibility = if (state.loading) VISIBLE else INVISIBLE
        binding.save.isEnabled = state.buttonEnabled
        // A disabled save button is dimmed to half opacity; an enabled one is fully opaque.
        binding.save.alpha = if (state.buttonEnabled) 1F else 0.5F

        leadEditionAdapter.submitList(state.listBlocs)

        // Each manager reads only its own state fields, so two dialogs can be open at once if two
        // fields are non-null.
        manageDialogList(state)
        manageDialogListMulti(state)
        manageUserList(state)
        manageDialogCalendarDate(state)
        manageDialogCalendarTime(state)
        manageDialogAddress(state)
    }

    private fun manageDialogList(state: LeadEditionState) {
        // A null field means no list dialog should be open; the safe call skips dismissal when
        // none was ever shown.
        if (state.dialogList == null) {
            dialogList?.dismiss()
        } else {
            // Captured locally so the callbacks below report the type this dialog was opened for,
            // even if a later state carries another type.
            val dialogListSingleType = state.dialogList!!
            // A stored dialog that is no longer visible, for example after the user closed it, is
            // replaced by a new one. A visible dialog is kept, so repeated states do not stack
            // copies or reset the selection shown.
            if (dialogList == null || !dialogList!!.isVisible) {
                dialogList = DialogListFragment.show(context, dialogListSingleType, state.dialogListSelected, object: DialogListFragment.OnDialogSingleListener {
                    override fun dismissed() {
                        onInteraction.invoke(LeadEditionInteraction.OnDialogListDismissed)
                    }
                    override fun lineSelected(id: String) {
                        // The chosen line id is sent with the list type so the receiver knows
                        // which criterion changed.
                        onInteraction.invoke(LeadEditionInteraction.OnDialogListSelected(dialogListSingleType, id))
                    }
                    override fun onCleared() {
                        // Clearing is reported per list type, separately from choosing a line.
                        onInteraction.invoke(LeadEditionInteraction.OnDialogListClear(dialogListSingleType))
                    }
                })
            }
        }
    }

    private fun manageDialogListMulti(state: LeadEditionState) {
        if (state.dialogListMulti == null) {
            dialogListMulti?.dismiss()
        } else {
            // This uses the same reconciliation as the single list, driven by dialogListMulti with
            // dialogListMultiSelected as the preselected choices.
            val dialogListSingleType = state.dialogListMulti!!
            if (dialogListMulti == null || !dialogListMulti!!.isVisible) {
                dialogListMulti = DialogListMultiFragment.show(context, dialogListSingleType, state.dialogListMultiSelected, object: DialogListMultiFragment.OnDialogMultiListener {
                    override fun dismissed() {
                        onInteraction.invoke(LeadEditionInteraction.OnDialogListMultiDismissed)
                    }
                    override fun doneSelection(selection: List<Choice>) {
                        // The whole confirmed selection is sent in one interaction, not one event
                        // per choice.
                        onInteraction.invoke(LeadEditionInteraction.OnDialogListMultiSelected(dialogListSingleType, selection))
                    }
                })
            }
        }
    }

    private fun manageUserList(state: LeadEditionState) {
        // This follows the same pattern keyed on displayUsers; the user dialog reports only its
        // dismissal back to this view.
        if (state.displayUsers == null) {
            dialogUsers?.dismiss()
        } else {
            if (dialogUsers == null || !dialogUsers!!.isVisible) {
                val displayUsers = state.displayUsers!!
                dialogUsers = UserDialogFragment.show(context, displayUsers, object: UserDialogFragment.OnDismissListener {
                    override fun dismissed() {
                        onInteraction.invoke(LeadEditionInteraction.OnUserDismissed)
                    }
                })
            }
        }
    }

    /**
     * Date picker follows the same rule as the list dialogs: a null calendarDate closes it, and a
     * new picker is shown only when none is visible, so an open picker keeps the user's choice.
     */
    private fun manageDialogCalendarDate(state: LeadEditionState) {
        if (state.calendarDate == null) {
            dialogPickerCalendar?.dismiss()
            return
        }
        if (dialogPickerCalendar != null && dialogPickerCalendar!!.isVisible) {
            return
        }

        val calendarDate = state.calendarDate!!
        // The picker opens on calendarDate.selected. Its positive listener receives the selection
        // as a Long, which is forwarded with the date type.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(calendarDate.title)
            .setSelection(calendarDate.selected)
            .build()
        picker.addOnPositiveButtonClickListener { onInteraction.invoke(LeadEditionInteraction.OnDateSelected(calendarDate.type, it)) }
        // The dismiss listener runs whenever the dialog closes, including after a positive click,
        // so OnDateSelected can be followed by OnDateDismissed.
        picker.addOnDismissListener { onInteraction.invoke(LeadEditionInteraction.OnDateDismissed) }
        // The tag only names the fragment; later calls use the stored reference, not the tag, to
        // check visibility.
        picker.show(context.getFragmentManager()!!, "picker_date_tag")
        dialogPickerCalendar = picker
    }

    /**
     * Time picker follows the same rule as the date picker: a null calendarTime closes it, and a
     * new picker is shown only when none is visible.
     */
    private fun manageDialogCalendarTime(state: LeadEditionState) {
        if (state.calendarTime == null) {
            dialogPickerTime?.dismiss()
            return
        }
        if (dialogPickerTime != null && dialogPickerTime!!.isVisible) {
            return
        }

        val calendarTime = state.calendarTime!!
        // The clock is always 24-hour, whatever the device setting. For example, hour 14 and
        // minute 5 open the picker at 14:05.
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(calendarTime.hour)
            .setMinute(calendarTime.minute)
            .setTitleText(calendarTime.title)
            .build()
        // Hour and minute are read from the picker at click time, so the user's edits are sent
        // instead of the starting values.
        picker.addOnPositiveButtonClickListener { onInteraction.invoke(LeadEditionInteraction.OnTimeSelected(calendarTime.type as CriteriaDateTimeType, picker.hour, picker.minute)) }
        // As with the date picker, the dismiss event also follows a confirmed time.
        picker.addOnDismissListener { onInteraction.invoke(LeadEditionInteraction.OnTimeDismissed) }
        picker.show(context.getFragmentManager()!!, "picker_time_tag")
        dialogPickerTime = picker
    }

    private fun manageDialogAddress(state: LeadEditionState) {
        // This follows the same pattern keyed on dialogAddressItem; its startValue prefills the
        // address dialog, and its type chooses the dialog mode.
        if (state.dialogAddressItem == null) {
            dialogAddress?.dismiss()
        } else {
            val dialogAddressItem = state.dialogAddressItem!!
            if (dialogAddress == null || !dialogAddress!!.isVisible) {
                dialogAddress = AddressFragment.show(context, dialogAddressItem.type, dialogAddressItem.startValue, object: AddressFragment.OnAddressListener {

                    override fun dismissed() {
                        onInteraction.invoke(LeadEditionInteraction.OnDialogAddressDismissed)
                    }

                    override fun lineSelected(addressListItem: AddressListItem) {
                        // The chosen address item is sent as it is; it carries no type from this
                        // view.
                        onInteraction.invoke(LeadEditionInteraction.OnDialogAddressSelected(addressListItem))
                    }
                })
            }
        }
    }

    /**
     * Each adapter callback maps one block action to at most one interaction.
     */
    private fun manageBlocItemInteraction() = object : CriteriaBlocsAdapter.CriteriaBlocListener {

        override fun itemClicked(item: CriteriaItem) {
            // Dispatch depends on the item subclass. A CriteriaLabel click sends DeleteProduct,
            // and subclasses not listed here send nothing.
            when (item) {
                is CriteriaItem.CriteriaLabel -> {
                    onInteraction.invoke(LeadEditionInteraction.DeleteProduct)
                }
                is CriteriaItem.CriteriaList -> {
                    // The list type is sent so the resulting state can open the matching
                    // single-choice dialog.
                    onInteraction.invoke(LeadEditionInteraction.OnDialogListClicked(item.type))
                }
                is CriteriaItem.CriteriaMulti -> {
                    onInteraction.invoke(LeadEditionInteraction.OnDialogListMultiClicked(item.type))
                }
                is CriteriaItem.CriteriaAdd -> {
                    onInteraction.invoke(LeadEditionInteraction.OpenProducts)
                }
                is CriteriaItem.CriteriaProduct -> {
                    onInteraction.invoke(LeadEditionInteraction.OpenProductDetail(item.id))
                }
                is CriteriaItem.CriteriaLocalisation -> {
                    onInteraction.invoke(LeadEditionInteraction.OnDialogAddressClicked(item.type))
                }
                else -> {}
            }
        }

        override fun itemDateClicked(type: CriteriaDatesType) {
        }

        override fun itemDateTimeClicked(type: CriteriaDateTimeType) {
            // Only TIME opens the time picker; every other date-time type, including any added
            // later, opens the date picker.
            when (type) {
                CriteriaDateTimeType.TIME -> {
                    onInteraction.invoke(LeadEditionInteraction.OnTimeClicked(type))
                }
                else -> {
                    onInteraction.invoke(LeadEditionInteraction.OnDateClicked(type))
                }
            }
        }
        override fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, id: String) {
        }

        override fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, id: String) {
        }

        override fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, index: Int) {
            // The radio type is sent with the zero-based index of the chosen option as reported by
            // the adapter.
            onInteraction.invoke(LeadEditionInteraction.OnRadioChange(item.type, index))
        }

        override fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean) {
        }

        override fun rangeChanged(item: CriteriaItem.CriteriaRange, valueMin: Float, valueMax: Float) {
        }

        override fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String) {
        }

        override fun timeZone(item: CriteriaItem.CriteriaTimeZone) {
        }

        override fun itemAddEdit(type: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem) {
        }

        override fun itemAddClicked(type: CriteriaAddType) {
            // Only the USER add block reacts, asking for the user chooser; other add types do
            // nothing.
            when (type) {
                CriteriaAddType.USER -> {
                    onInteraction.invoke(LeadEditionInteraction.OpenUsers)
                }
                else -> {}
            }
        }

        override fun onAddCleared(type: CriteriaAddType) {
            // Clearing likewise reacts only for USER, asking that the assigned user be removed.
            when (type) {
                CriteriaAddType.USER -> {
                    onInteraction.invoke(LeadEditionInteraction.ClearUser)
                }
                else -> {}
            }
        }

        override fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String) {
            // The entry is identified by its display name within the multi list type.
            onInteraction.invoke(LeadEditionInteraction.OnDeleteListMulti(item.type, name))
        }

        override fun editTextChanged(editType: CriteriaEditType, value: String) {
            onInteraction.invoke(LeadEditionInteraction.OnEditTextChange(editType, value))
        }
        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            // Losing focus marks the end of an edit, so validation is requested after the text
            // values already sent through editTextChanged. Gaining focus sends nothing.
            if (!hasFocus) {
                onInteraction.invoke(LeadEditionInteraction.OnEditTextValidated)
            }
        }

        override fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand) {
        }

        override fun itemLocalisationDeleted(item: CriteriaItem.CriteriaLocalisation, addressSelectedItem: AddressSelectedItem) {
            // The localisation type is sent with the removed address so only that entry is
            // dropped.
            onInteraction.invoke(LeadEditionInteraction.OnDeleteAddressMulti(item.type, addressSelectedItem))
        }

        override fun itemCompare(typeList: DialogListSingleType) {
        }

        override fun toggleBookmark(item: CriteriaItem.CriteriaProduct) {
            // Bookmark and cart toggles identify the product only by its id.
            onInteraction.invoke(LeadEditionInteraction.OnToggleBookmark(item.id))
        }

        override fun toggleCart(item: CriteriaItem.CriteriaProduct) {
            onInteraction.invoke(LeadEditionInteraction.OnToggleCart(item.id))
        }
    }
}
