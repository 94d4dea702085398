/*
 * Shows a contact's extranet screen as a two-page flipper: page 0 when no extranet is active, page
 * 1 with the extranet bloc list and the connect and disable buttons. Button clicks and the list's
 * email action become interactions passed to onInteraction. onStateChanged picks the page,
 * refreshes labels and the list, and shows or hides a progress dialog. One-shot events come
 * through onEvent and open a browser or a mail dialog.
 */
package com.cynelia.app.android.screen.main.contact.detail.extranet

import android.content.Context
import android.view.LayoutInflater
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ContactBlocsAdapter
import com.cynelia.app.android.databinding.ContactDetailExtranetBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.screen.common.dialogs.mail.MailFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetEvent
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetInteraction
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetState

class ExtranetView(context: Context) : ViewFlipper(context) {
    private val binding: ContactDetailExtranetBinding =
        ContactDetailExtranetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only the eighth callback does anything, sending SendEmail; every other adapter action is a
     * no-op here.
     */
    private val contactExtranetAdapter: ContactBlocsAdapter = ContactBlocsAdapter(
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { onInteraction(ContactExtranetInteraction.SendEmail) },
        {},
    )
    private var dialogProgress: ProgressDialogFragment? = null

    /**
     * Must be set before the user can tap a button or the list's email action, or the lateinit
     * access throws.
     */
    lateinit var onInteraction: (ContactExtranetInteraction) -> Unit

    init {
        setBackgroundColor(asColor(R.color.bg_classic, context))
        binding.extranetEnable.setOnClickListener {
            onInteraction(ContactExtranetInteraction.EnableExtranet)
        }
        binding.extranetConnect.setOnClickListener {
            onInteraction(ContactExtranetInteraction.ConnectToExtranet)
        }
        binding.extranetDisable.setOnClickListener {
            onInteraction(ContactExtranetInteraction.DisableExtranet)
        }
        binding.extranetList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = contactExtranetAdapter
        }
    }

    /**
     * Events other than OpenBrowser and SendMail are ignored.
     */
    fun onEvent(event: ContactExtranetEvent) {
        when (event) {
            is ContactExtranetEvent.OpenBrowser -> openBrowser(event.url)
            is ContactExtranetEvent.SendMail -> MailFragment.openWithContact(this, event.contactId)
            else -> {}
        }
    }

    fun onStateChanged(state: ContactExtranetState) = with(binding) {
        extranetLabelNone.setText(state.labelNoExtranet)
        extranetEnable.setText(state.enableExtranetLabel)
        // Child 1 is the active layout; the connect and disable labels and the list are refreshed
        // only while it is chosen.
        if (state.isActive) {
            displayedChild = 1
            contactExtranetAdapter.submitList(listOf(state.extranetBloc))
            extranetConnect.setText(state.connectionToExtranetLabel)
            extranetDisable.setText(state.disableExtranetLabel)
        } else {
            displayedChild = 0
        }
        manageProgressDialog(state)
    }

    /**
     * Any earlier dialog is dismissed first, so a state with progress false closes it and one with
     * progress true replaces it with a new dialog.
     */
    private fun manageProgressDialog(state: ContactExtranetState) {
        dialogProgress?.dismiss()
        if (state.progress) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }
}
