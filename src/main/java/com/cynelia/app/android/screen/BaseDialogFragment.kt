/*
 * Base for dialog fragments where the subclass supplies the content view and picks the full or
 * regular material dialog theme. Once the view exists, the window from the getWindow extension is
 * handed to the setWindow hook. On each resume the status bar is colored, and its icon contrast
 * follows the activity's dark mode. If adjustResize is set, the current soft input mode is saved
 * and switched to resize on resume. On pause the keyboard is closed and the saved mode is put
 * back.
 */
package com.cynelia.app.android.screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.closeKeyboard
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.getSoftInputMode
import com.cynelia.app.android.extensions.getWindow
import com.cynelia.app.android.extensions.isDarkMode

abstract class BaseDialogFragment : DialogFragment() {

    open var adjustResize = false
    /**
     * Mode read just before switching to resize; it stays null until a mode is saved and is not
     * reset after restoring.
     */
    private var originalMode: Int? = null
    open fun setWindow(dialogWindow: Window?) {}

    protected abstract fun buildDialogView(): View

    protected abstract fun isDialogFull(): Boolean


    override fun getTheme(): Int {
        return if (isDialogFull()) R.style.MaterialDialogFull else R.style.MaterialDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return buildDialogView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWindow(getWindow())

    }
    open fun getStatusBarColor(): Int {
        return R.color.bg_primary.asColor(context)
    }
    override fun onPause() {
        super.onPause()
        context?.closeKeyboard(view)
        restoreSoftInputMode()
    }

    override fun onResume() {
        super.onResume()
        updateStatusBarMode()
        setSoftInputMode()
    }
    private fun updateStatusBarMode(
        color: Int = getStatusBarColor()
    ) {
        val dialogWindow = dialog?.window
        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialogWindow?.statusBarColor = color

        val decorView = dialogWindow?.decorView
        dialogWindow?.let {
            val isDarkMode = requireActivity().isDarkMode()
            // Inside this let the window is non-null, so its decorView is too and the assertion
            // holds.
            val insetsController = WindowCompat.getInsetsController(it, decorView!!)
            // Dark icons in light mode and light icons in dark mode.
            insetsController.isAppearanceLightStatusBars = !isDarkMode
        }
    }

    private fun setSoftInputMode() {
        if (adjustResize) {
            originalMode = getWindow()?.getSoftInputMode()
            getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun restoreSoftInputMode() {
        originalMode?.let {
            getWindow()?.setSoftInputMode(it)
            // Runs only once a mode was saved; after that a subclass must set adjustResize again
            // for a later resume to resize.
            adjustResize = false
        }
    }


    fun show(context: Context, tag: String) {
        // Throws if the extension finds no fragment manager for this context.
        show(context.getFragmentManager()!!, tag)
    }


}
