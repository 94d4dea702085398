/*
 * Opens the mail body editor full-screen, with a private view model built from the HTML text
 * stored in the arguments. The view passes its interactions to the view model and receives state
 * and events through two collectors that live as long as the view. Only the dismissal is reported
 * to the listener; no result passes through it.
 */
package com.cynelia.app.android.screen.common.dialogs.mail.edition

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment
import kotlinx.coroutines.launch

/**
 * Full-screen HTML editor of the mail body; the validated body is stored as the updated mail the
 * mail dialog listens to, the dismissal goes to the listener. The starting body is kept in the
 * arguments, so an editor that the system restores opens with it again.
 */
class MailEditionFragment : BaseDialogFragment() {

    /**
     * show() takes a non-null String and always stores it, so the !! holds for every instance
     * show() creates.
     */
    private val htmlContent: String
        get() = requireArguments().getString("html_content")!!
    private var listener: OnMailListener? = null

    /**
     * The factory reads htmlContent only when the view model is first created for this fragment,
     * not on later accesses.
     */
    private val viewModel by viewModels<MailEditionViewModel> { MailEditionViewModel.Factory(htmlContent) }

    private val mailEditionView: MailEditionView
        get() = view as MailEditionView

    override fun isDialogFull() = true

    override fun buildDialogView() = MailEditionView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mailEditionView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(mailEditionView::onStateChanged)
            }
        }
        // Events are collected apart from state because collect suspends until its flow ends; each
        // flow needs its own coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(mailEditionView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    interface OnMailListener {
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_mail_edition"

        fun show(context: Context, htmlContent: String, listener: OnMailListener): MailEditionFragment {
            context.manageBackStack(TAG)
            return MailEditionFragment().apply {
                arguments = bundleOf("html_content" to htmlContent)
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
