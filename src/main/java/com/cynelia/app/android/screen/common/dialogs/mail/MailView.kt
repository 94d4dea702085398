/*
 * Renders a mail dialog screen from DialogMailState and reports user actions as
 * DialogMailInteraction values through onInteraction. onStateChanged fills labels, the send button
 * and list rows, then opens or dismisses the contact picker, single-choice list, HTML editor and
 * progress dialog according to the matching state fields. onEvent handles one-shot events by
 * dismissing the enclosing MailFragment or popping the back stack to the request detail
 * destination.
 */
package com.cynelia.app.android.screen.common.dialogs.mail

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.DialogMailAdapter
import com.cynelia.app.android.databinding.DialogMailBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.common.dialogs.mail.edition.MailEditionFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.screen.main.contact.ContactsDialogFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.mail.MailItem
import com.cynelia.app.screen.common.dialogs.mail.DialogMailEvent
import com.cynelia.app.screen.common.dialogs.mail.DialogMailInteraction
import com.cynelia.app.screen.common.dialogs.mail.DialogMailState
import com.google.android.material.textfield.TextInputEditText

class MailView(context: Context) : ConstraintLayout(context) {

    /**
     * Row callbacks read onInteraction only when a row event fires, so building the adapter before
     * onInteraction is assigned does not throw.
     */
    private val dialogMailAdapter = DialogMailAdapter(manageBlocItemInteraction())
    private val binding = DialogMailBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Handles to the dialogs this view last opened; the manage methods use them to dismiss a
     * dialog once its state field is cleared, or to skip reopening one that is still visible.
     */
    private var dialogProgress: ProgressDialogFragment? = null
    private var dialogList: DialogListFragment? = null
    private var dialogContactFragment: ContactsDialogFragment? = null
    private var mailEditionFragment: MailEditionFragment? = null
    /**
     * Must be assigned before any click or row callback fires; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (DialogMailInteraction) -> Unit

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))
        binding.mailClose.setOnClickListener { onInteraction(DialogMailInteraction.Close) }
        binding.mailSend.setOnClickListener { onInteraction(DialogMailInteraction.Send) }
        with(binding.mailList) {
            layoutManager = LinearLayoutManager(context)
            adapter = dialogMailAdapter
            val divider =
                ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)
            // A missing drawable skips the divider decoration, but the start-offset decoration
            // below is still added with the same possibly null drawable.
            divider?.let {
                DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(it)
                    // Inside apply, this is the decoration, while addItemDecoration resolves to
                    // the RecyclerView of the enclosing with block.
                    addItemDecoration(this)
                }
            }
            addItemDecoration(StartOffsetItemDecoration(divider))
        }
    }

    fun onEvent(event: DialogMailEvent) {
        when (event) {
            DialogMailEvent.Close -> {
                dialogProgress?.dismiss()
                // findFragment looks up the fragment hosting this view and throws if there is
                // none.
                findFragment<MailFragment>().dismiss()
            }
            DialogMailEvent.BackToRequestDetail -> {
                dialogProgress?.dismiss()
                // With inclusive false the request detail destination stays and everything above
                // it is popped; if it is not on the stack, nothing is popped.
                findFragment<Fragment>().findNavController().popBackStack(R.id.requestDetailFragment, false)
            }
        }
    }

    fun onStateChanged(state: DialogMailState) {
        binding.mailTitle.setText(state.screenLabel)
        binding.mailSend.setText(state.actionLabel)
        // Only an explicit false from the manager disables sending: enableSend true with a null
        // manager, or with sendEnable true, leaves the button enabled.
        binding.mailSend.isEnabled = state.enableSend && state.dialogSendEnableManager?.sendEnable != false
        dialogMailAdapter.submitList(state.listItems)
        manageContactList(state)
        manageDialogList(state)
        manageEditor(state)
        manageProgressDialog(state)
    }

    private fun manageProgressDialog(state: DialogMailState) {
        // The progress dialog is dismissed on every state change and shown again while loading is
        // true, so two loading states in a row each show a fresh dialog.
        dialogProgress?.dismiss()
        if (state.loading) dialogProgress = ProgressDialogFragment.show(context)
    }

    private fun manageContactList(state: DialogMailState) {
        if (state.displayContact == null) {
            dialogContactFragment?.dismiss()
            return
        }
        // A picker that is still visible is kept, so repeated states with the same contact data do
        // not stack dialogs.
        if (dialogContactFragment?.isVisible == true) return
        dialogContactFragment =
            ContactsDialogFragment.show(context, state.displayContact!!, object :
                ContactsDialogFragment.OnContactDialogListener {
                // If a later state still carries displayContact, the next onStateChanged finds the
                // picker not visible and opens it again.
                override fun dismissed() {
                    onInteraction(DialogMailInteraction.DialogReceiverDismissed)
                }
            })
    }

    private fun manageDialogList(state: DialogMailState) {
        if (state.dialogList == null) {
            dialogList?.dismiss()
            return
        }
        // Kept in a local so the listener callbacks report the type that opened this dialog, even
        // after the state changes.
        val dialogListType = state.dialogList!!
        if (dialogList?.isVisible == true) return
        dialogList = DialogListFragment.show(context, dialogListType, state.dialogListSelected,
            object : DialogListFragment.OnDialogSingleListener {
                override fun dismissed() {
                    onInteraction(DialogMailInteraction.OnDialogListDismissed)
                }

                override fun lineSelected(id: String) {
                    onInteraction(DialogMailInteraction.OnDialogListSelected(dialogListType, id))
                }

                override fun onCleared() {
                    onInteraction(DialogMailInteraction.OnDialogListClear(dialogListType))
                }
            })
    }

    private fun manageEditor(state: DialogMailState) {
        if (state.editorHtmlContent == null) {
            mailEditionFragment?.dismiss()
            return
        }
        if (mailEditionFragment?.isVisible == true) return
        mailEditionFragment =
            MailEditionFragment.show(context, state.editorHtmlContent!!, object : MailEditionFragment.OnMailListener {
                override fun dismissed() {
                    onInteraction(DialogMailInteraction.EditorDismissed)
                }
            })
    }

    private fun manageBlocItemInteraction() = object : DialogMailAdapter.MailBlocListener {
        override fun onEditChanged(item: MailItem.MailEdit, value: String) {
            onInteraction(DialogMailInteraction.OnTextChange(item, value))
        }

        // Only losing focus sends OnEditTextValidated; gaining focus sends nothing.
        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            if (!hasFocus) onInteraction(DialogMailInteraction.OnEditTextValidated)
        }

        override fun switchChanged(item: MailItem.MailSwitch, value: Boolean) {
            onInteraction(DialogMailInteraction.OnSwitchChange(item, value))
        }

        override fun receiverAdd() {
            onInteraction(DialogMailInteraction.AddReceiver)
        }

        override fun receiverRemove(contactId: Int) {
            onInteraction(DialogMailInteraction.RemoveReceiver(contactId))
        }

        // Both list row kinds send the same interaction with their own type and null as the second
        // value.
        override fun onListClicked(item: MailItem.MailList) {
            onInteraction(DialogMailInteraction.OnDialogListClicked(item.type, null))
        }

        override fun onListDeviseClicked(item: MailItem.MailListDevise) {
            onInteraction(DialogMailInteraction.OnDialogListClicked(item.type, null))
        }

        override fun onMessageChanged() {
            onInteraction(DialogMailInteraction.OnMessageClicked)
        }
    }
}
