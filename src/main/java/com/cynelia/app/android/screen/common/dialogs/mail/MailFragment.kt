/*
 * Full-screen dialog for sharing properties, or a contact's extranet access, by e-mail or
 * WhatsApp. It is reached through navigation rather than a show() call. Each openWith* function
 * packs its parameters into an arguments bundle and navigates to mailFragment. The view model
 * factory later unpacks that bundle, applying a default for any missing key. The view forwards
 * interactions to the view model and renders only non-null states, while events are handled in a
 * second coroutine.
 */
package com.cynelia.app.android.screen.common.dialogs.mail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.BaseDialogFragment
import com.cynelia.app.models.mail.MailOpenType
import kotlinx.coroutines.launch

/**
 * Full-screen dialog that shares properties (or a contact's extranet access) by e-mail or
 * WhatsApp. It is the graph's mailFragment destination, opened through the openWith* functions
 * with its parameters in the arguments.
 */
class MailFragment : BaseDialogFragment() {

    internal val viewModel: MailViewModel by viewModels {
        // requireArguments() throws if the destination was reached without a bundle, and every
        // openWith* function supplies one.
        val args = requireArguments()
        // Absent keys fall back to defaults. For example, openWithContact(view, 42) yields
        // listProductId null, contactId [42], mailType DEFAULT, contactEnable false,
        // loadMailOnOpen true, and closeOnSuccess true (the default). valueOf throws on a name
        // that is not a MailOpenType.
        MailViewModel.Factory(
            listProductId = args.getIntArray(ARG_PRODUCT_IDS)?.toList(),
            contactId = args.getIntArray(ARG_CONTACT_IDS)?.toList(),
            mailType = MailOpenType.valueOf(args.getString(ARG_MAIL_TYPE) ?: MailOpenType.DEFAULT.name),
            contactEnable = args.getBoolean(ARG_CONTACT_ENABLE, true),
            loadMailOnOpen = args.getBoolean(ARG_LOAD_ON_OPEN, false),
            closeOnSuccess = args.getBoolean(ARG_CLOSE_ON_SUCCESS, true),
        )
    }

    internal val mailView: MailView
        get() = view as MailView

    override fun isDialogFull() = true

    override fun buildDialogView() = MailView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mailView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The state flow can hold null, and those values are skipped, so the view only
                // ever receives a real state.
                viewModel.state.collect { state -> state?.let(mailView::onStateChanged) }
            }
        }
        // This runs apart from the state collector, whose collect never returns while the view is
        // alive, so work placed after it in that block would never run.
        viewLifecycleOwner.lifecycleScope.launch(block = MailFragmentOnViewCreatedClosure3x1(this))
    }

    companion object {
        /**
         * Bundle keys shared by the openWith* writers and the factory reader. Renaming one side
         * alone would make the factory fall back to its defaults.
         */
        private const val ARG_PRODUCT_IDS = "product_ids"
        private const val ARG_CONTACT_IDS = "contact_ids"
        private const val ARG_MAIL_TYPE = "mail_type"
        private const val ARG_CONTACT_ENABLE = "contact_enable"
        private const val ARG_LOAD_ON_OPEN = "load_on_open"
        private const val ARG_CLOSE_ON_SUCCESS = "close_on_success"

        private fun open(view: View, args: Bundle) {
            // Uses the NavController found from the given view's hierarchy, so view must be
            // attached inside a navigation host.
            view.findNavController().navigate(R.id.mailFragment, args)
        }

        /** Shares a list of properties; the receivers are picked in the dialog. */
        fun openWithListProductId(view: View, productIds: List<Int>) = open(
            view, bundleOf(ARG_PRODUCT_IDS to productIds.toIntArray(), ARG_MAIL_TYPE to MailOpenType.DEFAULT.name)
        )

        /** Shares one property by e-mail or WhatsApp. */
        fun openWithProductId(view: View, productId: Int, mailType: MailOpenType) = open(
            view, bundleOf(ARG_PRODUCT_IDS to intArrayOf(productId), ARG_MAIL_TYPE to mailType.name)
        )

        /** Sends a contact its extranet access: the receiver is fixed and the content loads at once. */
        fun openWithContact(view: View, contactId: Int) = open(
            view, bundleOf(
                ARG_CONTACT_IDS to intArrayOf(contactId),
                ARG_MAIL_TYPE to MailOpenType.DEFAULT.name,
                ARG_CONTACT_ENABLE to false,
                ARG_LOAD_ON_OPEN to true,
            )
        )

        /** Suggests the accepted matches of a request to its contact. */
        fun openWithCrossing(
            view: View,
            productIds: List<Int>,
            contactId: Int,
            isWhatsApp: Boolean,
            loadOnOpen: Boolean,
            closeOnSuccess: Boolean,
        ) = open(
            view, bundleOf(
                ARG_PRODUCT_IDS to productIds.toIntArray(),
                ARG_CONTACT_IDS to intArrayOf(contactId),
                ARG_MAIL_TYPE to (if (isWhatsApp) MailOpenType.WHATSAPP else MailOpenType.DEFAULT).name,
                ARG_CONTACT_ENABLE to false,
                ARG_LOAD_ON_OPEN to loadOnOpen,
                ARG_CLOSE_ON_SUCCESS to closeOnSuccess,
            )
        )
    }
}
