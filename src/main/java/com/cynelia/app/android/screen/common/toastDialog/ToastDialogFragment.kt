/*
 * Shows a short message as a full-window dialog with no dimming and a transparent window, so only
 * the message layout is visible. The companion show stores the message in the fragment arguments
 * under TAG_MSG before showing. onViewCreated reads it back into the ToastDialogView that
 * buildDialogView supplies.
 */
package com.cynelia.app.android.screen.common.toastDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment

class ToastDialogFragment : BaseDialogFragment() {

    override fun buildDialogView(): ToastDialogView = ToastDialogView(requireContext())

    override fun isDialogFull() = true

    override fun setWindow(window: Window?) {
        // Clearing the dim flag leaves the screen behind the message undarkened.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The cast throws ClassCastException if the root view is not the one buildDialogView created.
     */
    private fun getToastDialogView() : ToastDialogView = getView() as ToastDialogView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        // requireArguments throws if no arguments were set, as when the fragment is created
        // without show; a missing message becomes an empty string.
        getToastDialogView().setText(requireArguments().getString(TAG_MSG, ""))
    }

    companion object {
        const val TAG = "toast"
        const val TAG_MSG = "msg"

        fun show(context: Context, msg: String): ToastDialogFragment {
            context.manageBackStack(TAG)

            val args = Bundle()
            args.putString(TAG_MSG, msg)

            val dialog = ToastDialogFragment()
            // The message is kept in arguments, not a field, so it survives fragment recreation.
            dialog.arguments = args
            dialog.show(context, TAG)

            return dialog
        }
    }
}
