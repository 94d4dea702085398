/*
 * Shows an editable request as a list of criteria blocks with a save button, and turns what the
 * user does into RequestEditionInteraction callbacks. onStateChanged is the single way state comes
 * in: it updates the button, hands the list to the adapter, then checks each dialog against a
 * nullable state field. A null field dismisses that dialog; a non-null field opens it unless it is
 * already visible. onEvent handles one-shot navigation, and the adapter listener forwards block
 * actions to onInteraction, which must be assigned before any click or dialog callback fires.
 */
package com.cynelia.app.android.screen.common.requests.edition

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.CriteriaBlocsAdapter
import com.cynelia.app.android.databinding.DialogListButtonsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.common.dialogs.address.AddressFragment
import com.cynelia.app.android.screen.common.dialogs.listMulti.DialogListMultiFragment
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.screen.common.requests.edition.regulation.RequestEditionRegulationDialogFragment
import com.cynelia.app.android.screen.common.requests.edition.surface.RequestEditionSurfaceDialogFragment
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
import com.cynelia.app.screen.common.requests.edition.RequestEditionEvent
import com.cynelia.app.screen.common.requests.edition.RequestEditionInteraction
import com.cynelia.app.screen.common.requests.edition.RequestEditionState
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText

class RequestEditionView(context: Context) : ConstraintLayout(context) {

    /**
     * Each dialog field keeps the last instance shown, so a later state can dismiss it or see that
     * it is still visible and leave it alone; a dismissed instance stays referenced until it is
     * replaced.
     */
    private var dialogList: DialogListFragment? = null
    private var dialogListMulti: DialogListMultiFragment? = null
    private var dialogPickerCalendar: MaterialDatePicker<Long>? = null
    private var dialogAddress: AddressFragment? = null
    private var dialogProgress: ProgressDialogFragment? = null
    private var dialogRequestEditionSurfaceFragment: RequestEditionSurfaceDialogFragment? = null
    private var dialogRequestEditionRegulationFragment: RequestEditionRegulationDialogFragment? = null

    /**
     * The listener only calls onInteraction when the adapter fires a callback, so building it
     * here, before onInteraction is assigned, does not touch the lateinit property.
     */
    private val filterAdapter = CriteriaBlocsAdapter(manageBlocItemInteraction())
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding = DialogListButtonsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so the owner must
     * set it before the view can receive clicks or dialog results.
     */
    lateinit var onInteraction: (RequestEditionInteraction) -> Unit

    init {
        fitsSystemWindows = true

        setBackgroundColor(asColor(R.color.bg_classic, context))

        binding.close.apply {
            setImageResource(R.drawable.ic_nav_back)
            // Close only reports OnClose; leaving the screen happens when the Close event comes
            // back through onEvent.
            setOnClickListener { onInteraction(RequestEditionInteraction.OnClose) }
        }

        binding.clear.isVisible = false

        binding.seeResults.apply {
            setOnClickListener { onInteraction(RequestEditionInteraction.OnSave) }
        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
            val dividerDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
            // The divider decoration is added only when the drawable resolves, but the start
            // offset decoration below is added either way and receives the possibly null drawable.
            dividerDrawable?.let {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                    it.setDrawable(dividerDrawable)
                })
            }
            addItemDecoration(StartOffsetItemDecoration(dividerDrawable))
        }
    }

    fun onStateChanged(state: RequestEditionState) {
        binding.seeResults.apply {
            text = state.buttonLabel
            isEnabled = state.buttonEnabled
            // A disabled button is drawn at half opacity, for example buttonEnabled false gives
            // alpha 0.5.
            alpha = if (state.buttonEnabled) 1.0f else 0.5f
        }

        filterAdapter.submitList(state.list)

        // The dialog managers run on every state, so each one must be idempotent: returning the
        // same non-null field twice leaves the open dialog untouched.
        manageProgressDialog(state)
        manageSurfaceEditionList(state)
        manageRegulationEditionList(state)
        manageDialogList(state)
        manageDialogListMulti(state)
        manageDialogCalendar(state)
        manageDialogAddress(state)
    }

    fun onEvent(event: RequestEditionEvent) {
        when (event) {
            is RequestEditionEvent.Close -> {
                // Pops this destination off the navigation stack.
                findNavController().navigateUp()
            }
            is RequestEditionEvent.OpenContactList -> {
                // The open type travels to the contacts list under the "type" key.
                navigateSlideTo(
                    R.id.contactsListFragment,
                    args = bundleOf("type" to event.openType)
                )
            }
            is RequestEditionEvent.OpenUserList -> {
                navigateSlideTo(
                    R.id.usersListFragment,
                    args = bundleOf("type" to event.openType, "tabScope" to event.tabScope)
                )
            }
            RequestEditionEvent.ReturnToLeadDetail -> {
                // Pops back to the lead detail screen and keeps it, because inclusive is false; if
                // that destination is not on the back stack nothing is popped.
                findNavController().popBackStack(
                    R.id.leadDetailFragment,
                    inclusive = false
                )
            }
        }
    }

    //regionDialogs
    private fun manageProgressDialog(state: RequestEditionState) {
        // Unlike the other dialogs, the progress dialog is dismissed and recreated on every state
        // while loading is true, so three loading states in a row show three successive instances.
        dialogProgress?.dismiss()
        if (state.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    private fun manageSurfaceEditionList(state: RequestEditionState) {
        val displayTypes = state.displaySurfaceEdition
        // A null field closes the dialog; otherwise isVisible != true covers both a missing
        // instance and one that was dismissed, so a new dialog is shown only in those cases.
        if (displayTypes == null) {
            dialogRequestEditionSurfaceFragment?.dismiss()
        } else if (dialogRequestEditionSurfaceFragment?.isVisible != true) {
            dialogRequestEditionSurfaceFragment = RequestEditionSurfaceDialogFragment.show(context, displayTypes, object : RequestEditionSurfaceDialogFragment.OnDismissListener {
                override fun dismissed() {
                    // Reporting the dismissal lets the state clear displaySurfaceEdition; if it
                    // stayed non-null, the next state would reopen the dialog.
                    onInteraction(RequestEditionInteraction.AddItemDismissed(CriteriaAddType.SURFACE))
                }
            })
        }
    }

    private fun manageRegulationEditionList(state: RequestEditionState) {
        val displayTypes = state.displayRegulationEdition
        if (displayTypes == null) {
            dialogRequestEditionRegulationFragment?.dismiss()
        } else if (dialogRequestEditionRegulationFragment?.isVisible != true) {
            dialogRequestEditionRegulationFragment = RequestEditionRegulationDialogFragment.show(context, displayTypes, object : RequestEditionRegulationDialogFragment.OnDismissListener {
                override fun dismissed() {
                    // Same contract as the surface dialog, tagged with REGULATION so the state
                    // knows which field to clear.
                    onInteraction(RequestEditionInteraction.AddItemDismissed(CriteriaAddType.REGULATION))
                }
            })
        }
    }

    private fun manageDialogList(state: RequestEditionState) {
        val displayTypes = state.dialogList
        if (displayTypes == null) {
            dialogList?.dismiss()
        } else if (dialogList?.isVisible != true) {
            // Selected and disabled entries are read only when the dialog is created; later
            // changes to them do not reach a dialog that is already open.
            dialogList = DialogListFragment.show(
                context,
                displayTypes,
                state.dialogListSelected,
                state.dialogListDisabled,
                object : DialogListFragment.OnDialogSingleListener {
                    override fun lineSelected(id: String) {
                        // displayTypes is the value captured when the dialog opened, so the
                        // selection is reported against that list type even if the state changes
                        // later.
                        onInteraction(RequestEditionInteraction.OnDialogListSelected(displayTypes, id))
                    }
                    override fun dismissed() {
                        onInteraction(RequestEditionInteraction.OnDialogListDismissed)
                    }
                    override fun onCleared() {
                        // Clearing is reported with the list type so only that criterion is reset.
                        onInteraction(RequestEditionInteraction.OnDialogListClear(displayTypes))
                    }
                }
            )
        }
    }

    private fun manageDialogListMulti(state: RequestEditionState) {
        val displayTypes = state.dialogListMulti
        if (displayTypes == null) {
            dialogListMulti?.dismiss()
        } else if (dialogListMulti?.isVisible != true) {
            // As with the single list, the preselection and disabled entries are fixed when the
            // dialog is created.
            dialogListMulti = DialogListMultiFragment.show(
                context,
                displayTypes,
                state.dialogListMultiSelected,
                state.dialogListMultiDisabled,
                object : DialogListMultiFragment.OnDialogMultiListener {
                    override fun doneSelection(selection: List<Choice>) {
                        // The whole selection arrives at once when the user confirms, not choice
                        // by choice.
                        onInteraction(RequestEditionInteraction.OnDialogListMultiSelected(displayTypes, selection))
                    }
                    override fun dismissed() {
                        onInteraction(RequestEditionInteraction.OnDialogListMultiDismissed)
                    }
                }
            )
        }
    }

    private fun manageDialogCalendar(state: RequestEditionState) {
        // Like the other dialogs, a null calendarDate closes the picker and a visible one is kept,
        // so a state update while it is open keeps any unconfirmed pick.
        val calendar = state.calendarDate ?: run {
            dialogPickerCalendar?.dismiss()
            return
        }
        if (dialogPickerCalendar?.isVisible == true) return
        // The picker opens on calendar.selected and reports a Long selection, which is passed on
        // with calendar.type so the state knows which date field it belongs to.
        dialogPickerCalendar = MaterialDatePicker.Builder.datePicker()
            .setTitleText(calendar.title)
            .setSelection(calendar.selected)
            .build().apply {
                addOnPositiveButtonClickListener { result ->
                    onInteraction(RequestEditionInteraction.OnDateSelected(calendar.type, result))
                }
                // The picker also closes after a positive click, so OnDateDismissed follows
                // OnDateSelected and the state should expect both.
                addOnDismissListener { onInteraction(RequestEditionInteraction.OnDateDismissed) }
                // The !! throws a NullPointerException if the context yields no fragment manager.
                show(this@RequestEditionView.context.getFragmentManager()!!, "picker_date_tag")
            }
    }

    private fun manageDialogAddress(state: RequestEditionState) {
        val displayAddress = state.dialogAddressItem
        if (displayAddress == null) {
            dialogAddress?.dismiss()
        } else if (dialogAddress?.isVisible != true) {
            // The address dialog starts from displayAddress.startValue and is typed by
            // displayAddress.type; those values are read only once, when it opens.
            dialogAddress = AddressFragment.show(
                context,
                displayAddress.type,
                displayAddress.startValue,
                object : AddressFragment.OnAddressListener {
                    override fun lineSelected(addressListItem: AddressListItem) {
                        // Each chosen address is reported as soon as it is picked.
                        onInteraction(RequestEditionInteraction.OnDialogAddressSelected(addressListItem))
                    }
                    override fun dismissed() {
                        onInteraction(RequestEditionInteraction.OnDialogAddressDismissed)
                    }
                }
            )
        }
    }

    //endregion

    //region Edition interaction
    private fun manageBlocItemInteraction() = object : CriteriaBlocsAdapter.CriteriaBlocListener {
        override fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, id: String) {
            // Not handled here
        }

        override fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, id: String) {
            // Not handled here
        }

        // Only contact, co-agency and user additions are mapped here; any other add type is
        // ignored by this callback and goes through itemClicked as AddItem instead.
        override fun itemAddClicked(type: CriteriaAddType) {
            when(type) {
                CriteriaAddType.CONTACT -> onInteraction(RequestEditionInteraction.AddContact)
                CriteriaAddType.COAGENCY -> onInteraction(RequestEditionInteraction.AddCoAgency)
                CriteriaAddType.USER -> onInteraction(RequestEditionInteraction.AddUser)
                else -> { }
            }
        }

        // Clearing is mapped for the same three types; other types do nothing.
        override fun onAddCleared(type: CriteriaAddType) {
            when(type) {
                CriteriaAddType.CONTACT -> onInteraction(RequestEditionInteraction.ClearContact)
                CriteriaAddType.COAGENCY -> onInteraction(RequestEditionInteraction.ClearCoAgency)
                CriteriaAddType.USER -> onInteraction(RequestEditionInteraction.ClearUser)
                else -> { }
            }
        }

        override fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String) {
            // Not handled here
        }

        override fun itemCompare(typeList: DialogListSingleType) {
            // A compare action reuses the single-list interaction, so it opens the same list
            // dialog as clicking a list block.
            onInteraction(RequestEditionInteraction.OnDialogListClicked(typeList))
        }

        override fun editTextChanged(editType: CriteriaEditType, value: String) {
            // Every text change is forwarded as it happens; OnEditTextValidated is sent separately
            // when the field loses focus.
            onInteraction(RequestEditionInteraction.OnEditTextChange(editType, value))
        }

        override fun rangeChanged(
            item: CriteriaItem.CriteriaRange,
            valueMin: Float,
            valueMax: Float
        ) {
            // Only the range type and both bounds are sent, not the item, for example a move to 50
            // to 200 sends type, 50f, 200f.
            onInteraction(RequestEditionInteraction.OnRangeChange(item.type, valueMin, valueMax))
        }

        override fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, index: Int) {
            // The radio choice is sent as an index within the item's options, tagged with the item
            // type.
            onInteraction(RequestEditionInteraction.OnRadioChange(item.type, index))
        }

        override fun itemDateClicked(type: CriteriaDatesType) {
            // Not handled here
        }

        override fun itemDateTimeClicked(type: CriteriaDateTimeType) {
            // This sets calendarDate in the resulting state, which is what makes
            // manageDialogCalendar open the picker.
            onInteraction(RequestEditionInteraction.OnDateClicked(type))
        }

        override fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String) {
            // The removed entry is identified by its name within the multi list of that type.
            onInteraction(RequestEditionInteraction.OnDeleteListMulti(item.type, name))
        }

        override fun itemLocalisationDeleted(
            item: CriteriaItem.CriteriaLocalisation,
            addressSelectedItem: AddressSelectedItem
        ) {
            // The whole removed address is passed so the state can match it among the selected
            // addresses.
            onInteraction(RequestEditionInteraction.OnDeleteAddressMulti(item.type, addressSelectedItem))
        }

        override fun itemAddEdit(type: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem) {
            // Editing an item already added is reported with its add type so the matching editor
            // can open.
            onInteraction(RequestEditionInteraction.EditItem(type, item))
        }

        override fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean) {
            // The new switch value is forwarded with the item type.
            onInteraction(RequestEditionInteraction.OnSwitchChanged(item.type, check))
        }

        override fun timeZone(item: CriteriaItem.CriteriaTimeZone) {
            // Not handled here
        }

        override fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand) {
            // Not handled here
        }

        override fun toggleBookmark(item: CriteriaItem.CriteriaProduct) {
            // Not handled here
        }

        override fun toggleCart(item: CriteriaItem.CriteriaProduct) {
            // Not handled here
        }

        override fun itemClicked(item: CriteriaItem) {
            // Dispatches by block subtype; each branch asks the state to open the matching dialog,
            // and other block kinds do nothing when clicked.
            when (item) {
                is CriteriaItem.CriteriaList -> onInteraction(RequestEditionInteraction.OnDialogListClicked(item.type))
                is CriteriaItem.CriteriaMulti -> onInteraction(RequestEditionInteraction.OnDialogListMultiClicked(item.type))
                is CriteriaItem.CriteriaLocalisation -> onInteraction(RequestEditionInteraction.OnDialogAddressClicked(item.type))
                is CriteriaItem.CriteriaAdd -> onInteraction(RequestEditionInteraction.AddItem(item.addType))
                else -> { /* nothing happen */ }
            }
        }

        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            // Only losing focus sends a validation, so moving focus between fields validates the
            // one being left.
            if(!hasFocus) {
                onInteraction(RequestEditionInteraction.OnEditTextValidated)
            }
        }

    }
    //endregion

}
