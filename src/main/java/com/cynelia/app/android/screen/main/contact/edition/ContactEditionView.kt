/*
 * Renders the contact edition screen from state objects and turns user actions into
 * ContactEditionInteraction values sent through onInteraction. On each state, onStateChanged fills
 * the block list and header, then checks the progress, single-choice list, multi-choice list and
 * date picker dialogs against that state. onEvent handles one-off navigation and scrolling. Header
 * buttons, adapter row callbacks and dialog callbacks all go through onInteraction, so it must be
 * assigned before any of them fire. Dialog fields remember what is already open, so repeated state
 * emissions do not stack duplicate dialogs.
 */
package com.cynelia.app.android.screen.main.contact.edition

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ContactUpdateBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.screen.common.dialogs.listMulti.DialogListMultiFragment
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.UpdateCheckType
import com.cynelia.app.models.contact.UpdateItem
import com.cynelia.app.models.contact.UpdateRadioType
import com.cynelia.app.screen.main.contact.edition.ContactEditionEvent
import com.cynelia.app.screen.main.contact.edition.ContactEditionInteraction
import com.cynelia.app.screen.main.contact.edition.ContactEditionState
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText

class ContactEditionView(context: Context) : ConstraintLayout(context) {

    /**
     * Set by the host; being lateinit, any click or dialog callback that runs before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ContactEditionInteraction) -> Unit

    /**
     * The dialogs opened by this view, kept so later state updates can dismiss them or skip
     * reopening them.
     */
    private var dialogProgress: ProgressDialogFragment? = null
    private var dialogList : DialogListFragment? = null
    private var dialogListMulti : DialogListMultiFragment? = null
    private var dialogPickerCalendar : MaterialDatePicker<Long>? = null

    private val binding: ScreenListHeaderBinding = ScreenListHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter's row callbacks come from manageBlocItemInteraction, so every edit inside the
     * list reaches onInteraction.
     */
    private val contactUpdateAdapter = ContactUpdateBlocsAdapter(manageBlocItemInteraction())

    init {
        with(binding) {
            back.setOnClickListener { onInteraction.invoke(ContactEditionInteraction.BackEdition) }
            action.setOnClickListener { onInteraction.invoke(ContactEditionInteraction.SaveEdition) }

            with(list) {
                layoutManager = LinearLayoutManager(context)
                adapter = contactUpdateAdapter

                // If the divider drawable cannot be loaded, the divider decoration is skipped, but
                // StartOffsetItemDecoration is still added and receives null.
                val separator = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
                if (separator != null) {
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(separator) })
                }
                addItemDecoration(StartOffsetItemDecoration(separator))
            }
        }

        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))
    }

    /**
     * Called on every state emission, so each manage step must tolerate being run repeatedly with
     * the same state.
     */
    fun onStateChanged(state: ContactEditionState) {
        contactUpdateAdapter.submitList(state.listBlocs)

        binding.title.text = state.screenLabel
        binding.action.text = state.saveLabel
        binding.action.isEnabled = state.saveLabelEnabled

        manageProgressDialog(state)
        manageDialogList(state)
        manageDialogListMulti(state)
        manageDialogCalendar(state)
    }

    /**
     * Events are one-off actions, unlike state, which is re-applied in full on each emission.
     */
    fun onEvent(event: ContactEditionEvent) {
        when(event) {
            // If the hosting fragment is a DialogFragment it is dismissed; otherwise the screen
            // navigates up. ContactUpdatedEdition below does the same.
            ContactEditionEvent.Close ->
                findFragment<Fragment>().let { (it as? DialogFragment)?.dismiss() ?: findNavController().navigateUp() }

            is ContactEditionEvent.ScrollTo -> binding.let { it.list.post { it.list.scrollToPosition(event.position) } }

            is ContactEditionEvent.ContactUpdatedEdition ->
                findFragment<Fragment>().let { (it as? DialogFragment)?.dismiss() ?: findNavController().navigateUp() }

            // With inclusive set to false, the lead detail destination stays on the back stack and
            // becomes the visible screen.
            ContactEditionEvent.ReturnToLeadDetail ->
                findNavController().popBackStack(R.id.leadDetailFragment, false)

            else -> {}
        }
    }

    /**
     * Any previous progress dialog is dismissed on every call. While saveOrUpdateInProgress stays
     * true, each new state shows a fresh instance. The field keeps its last instance after it is
     * dismissed.
     */
    private fun manageProgressDialog(state: ContactEditionState) {
        dialogProgress?.dismiss()
        if (state.saveOrUpdateInProgress) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    /**
     * For example, if two states in a row carry the same dialogList, the second call sees the
     * first dialog as visible and does nothing. The check isVisible != true covers both a null
     * field and an instance that is no longer shown. A null dialogList dismisses any open list.
     */
    private fun manageDialogList(state: ContactEditionState) {
        state.dialogList?.let { dialogType ->
            if (dialogList?.isVisible != true) {
                // The listener captures the dialogType of this opening, so selections are reported
                // against the list that was actually shown.
                dialogList = DialogListFragment.show(context, dialogType, state.dialogListSelected, object : DialogListFragment.OnDialogSingleListener {
                    override fun lineSelected(id: String) { onInteraction.invoke(ContactEditionInteraction.OnDialogListSelected(dialogType, id)) }
                    override fun onCleared() { onInteraction.invoke(ContactEditionInteraction.OnDialogListClear(dialogType)) }
                    override fun dismissed() { onInteraction.invoke(ContactEditionInteraction.OnDialogListDismissed) }
                })
            }
        } ?: run { dialogList?.dismiss() }
    }

    /**
     * Follows the same rules as manageDialogList: open once while the state's dialogListMulti is
     * set, and dismiss when it is cleared.
     */
    private fun manageDialogListMulti(state: ContactEditionState) {
        state.dialogListMulti?.let { dialogType ->
            if (dialogListMulti?.isVisible != true) {
                dialogListMulti = DialogListMultiFragment.show(context, dialogType, state.dialogListMultiSelected, object : DialogListMultiFragment.OnDialogMultiListener {
                    override fun doneSelection(selection: List<Choice>) { onInteraction.invoke(ContactEditionInteraction.OnDialogListMultiSelected(dialogType, selection)) }
                    override fun dismissed() { onInteraction.invoke(ContactEditionInteraction.OnDialogListMultiDismissed) }
                })
            }
        } ?: run { dialogListMulti?.dismiss() }
    }

    private fun manageDialogCalendar(state: ContactEditionState) {
        // The date picker is built once while calendarDate is set and kept open across state
        // changes; it is dismissed when calendarDate is cleared.
        if (state.calendarDate == null) { dialogPickerCalendar?.dismiss(); return }
        // Unlike the list dialogs, this check uses the field itself rather than isVisible. The
        // field is reset only by the dismiss listener below.
        if (dialogPickerCalendar != null) { return }

        // Safe because the null case has already returned above.
        val dialogType = state.calendarDate!!
        val dialogPicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(dialogType.title)
            .setSelection(dialogType.selected)
            .build()
        dialogPicker.addOnPositiveButtonClickListener { onInteraction.invoke(ContactEditionInteraction.OnUpdateDateSelected(dialogType.type, it)) }
        dialogPicker.addOnDismissListener {
            // The identity check stops a late dismiss from an older picker from clearing the
            // reference to a newer one.
            if (dialogPickerCalendar === dialogPicker) { dialogPickerCalendar = null }
            onInteraction.invoke(ContactEditionInteraction.OnUpdateDateDismissed)
        }
        // Throws if the context yields no FragmentManager.
        dialogPicker.show(context.getFragmentManager()!!, "picker_date_tag")
        dialogPickerCalendar = dialogPicker
    }

    /**
     * Maps the adapter's row callbacks to interactions. Row types not listed in itemClicked
     * produce nothing.
     */
    private fun manageBlocItemInteraction() : ContactUpdateBlocsAdapter.UpdateBlocListener = object : ContactUpdateBlocsAdapter.UpdateBlocListener {

        override fun itemClicked(item: UpdateItem) {
            // Branches are tested in order. UpdateListFlag and UpdateList both open the
            // single-choice list, and UpdateTextAddContact and UpdateAction both send
            // AddContactEdition.
            when {
                item is UpdateItem.UpdateCriteria -> onInteraction.invoke(ContactEditionInteraction.OnCriteriaToggle)
                item is UpdateItem.UpdateDate -> onInteraction.invoke(ContactEditionInteraction.OnUpdateDateClicked(item.type))
                item is UpdateItem.UpdateListFlag -> onInteraction.invoke(ContactEditionInteraction.OnDialogListClicked(item.type))
                item is UpdateItem.UpdateList -> onInteraction.invoke(ContactEditionInteraction.OnDialogListClicked(item.type))
                item is UpdateItem.UpdateListMulti -> onInteraction.invoke(ContactEditionInteraction.OnDialogListMultiClicked(item.type))
                item is UpdateItem.UpdateTextAddContact -> onInteraction.invoke(ContactEditionInteraction.AddContactEdition)
                item is UpdateItem.UpdateAction -> onInteraction.invoke(ContactEditionInteraction.AddContactEdition)
                item is UpdateItem.UpdateTextToggle -> onInteraction.invoke(ContactEditionInteraction.ToggleField(item.type))
            }
        }

        override fun itemRadioClicked(type: UpdateRadioType, value: String) { onInteraction.invoke(ContactEditionInteraction.OnUpdateRadio(type, value)) }

        override fun editTextChanged(item: UpdateItem.UpdateEdit, value: String) { onInteraction.invoke(ContactEditionInteraction.OnUpdateEditTextChange(item.type, value)) }
        // Only losing focus sends OnEditTextValidated, so text is validated when the user leaves a
        // field, not on each keystroke.
        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) { if (!hasFocus) { onInteraction.invoke(ContactEditionInteraction.OnEditTextValidated) } }

        override fun itemMultiDeleted(item: UpdateItem.UpdateListMulti, name: String) {
            onInteraction.invoke(ContactEditionInteraction.OnDeleteListMulti(item.type, name))
        }

        override fun itemCheckAdd(type: UpdateCheckType, value: String) {
            // Nothing
        }

        override fun itemCheckRemove(type: UpdateCheckType, value: String) {
           // Nothing
        }
    }
}
