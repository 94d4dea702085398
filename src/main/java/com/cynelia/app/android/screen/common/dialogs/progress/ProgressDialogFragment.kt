/*
 * Shows a full-screen, non-cancelable progress overlay as a dialog fragment. Its window is
 * transparent and undimmed, so the view's own overlay colour is the only shading shown.
 */
package com.cynelia.app.android.screen.common.dialogs.progress

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment

class ProgressDialogFragment : BaseDialogFragment() {
    override fun buildDialogView(): ProgressDialogView = ProgressDialogView(requireContext())

    /**
     * Clearing the dim flag and the window background leaves ProgressDialogView's overlay colour
     * as the only visible backdrop.
     */
    override fun setWindow(window: Window?) {
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun isDialogFull(): Boolean = true

    companion object {
        const val TAG = "progress_dialog"

        fun show(context: Context): ProgressDialogFragment {
            context.manageBackStack(TAG)
            val dialog = ProgressDialogFragment()
            dialog.show(context, TAG)
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks back presses and outside touches from dismissing the dialog, so callers must
        // dismiss the returned instance themselves.
        dialog?.setCancelable(false)
    }
}
