/*
 * Shows a SheetData as a Material bottom sheet dialog whose content is the Compose BottomSheet,
 * wrapped in DeviceThemeModeProvider. Every user interaction, including the sheet's own dismiss,
 * goes as a SheetActionInteraction to a SheetActionViewModel built from the same data. The
 * fragment then collects that view model's events and hides the sheet when a Close event arrives.
 * Cancelling the dialog reports OnClose, and so does every later dismissal.
 */
package com.cynelia.app.android.screen.common.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.screen.dialog.BottomSheet
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.screen.common.dialogs.list.DialogListEvent
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The data holds live flows, which no Bundle keeps; the empty default only lets the system
 * recreate the fragment, and a sheet it restores closes itself (see onCreate).
 */
class SheetFragment(
    val data: SheetData = SheetData(blocsFlow = emptyList())
): BottomSheetDialogFragment() {

    companion object {
        const val TAG = "sheet_fragment"
    }

    /**
     * Scoped to this fragment, and built on first access from whatever data the fragment holds
     * then, so a system-recreated copy gets the empty default.
     */
    private val viewModel: SheetActionViewModel by viewModels(
        factoryProducer = { SheetActionViewModel.Factory(data) },
    )

    /**
     * Must be assigned before a Close event is collected; reading a lateinit property that was
     * never set throws.
     */
    lateinit var sheetState: SheetState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without its data: the screen shows the sheet again from its state
        // while it still holds one, so this copy closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        // No layout is inflated; the whole view is a ComposeView, so inflater and container go
        // unused.
        return ComposeView(context).apply {
            setContent {

                DeviceThemeModeProvider {
                    // The sheet's own dismiss and every interaction are forwarded to the view
                    // model, so the fragment keeps no UI state of its own.
                    BottomSheet(
                        onDismiss = { viewModel.onInteraction(SheetActionInteraction.OnClose) },
                        data = data,
                        onInteraction = { viewModel.onInteraction(it) },
                    )
                }
            }
        }
    }

    override fun getTheme(): Int {
        // BottomSheetDialogFragment builds its dialog with this style.
        return R.style.CustomBottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts once the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed, so no collector outlives the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect {
                    when (it) {
                        DialogListEvent.ClearSelection -> TODO()
                        DialogListEvent.Close -> {
                            // hide() suspends while the sheet animates away, which is why it runs
                            // inside the collecting coroutine.
                            sheetState.hide()
                        }
                        is DialogListEvent.LineClicked -> TODO()
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or an outside tap cancels the dialog, and the view model is told to close.
        viewModel.onInteraction(SheetActionInteraction.OnClose)
    }

    override fun onDismiss(dialog: DialogInterface) {
        println("DEBSHEET dismissed")
        super.onDismiss(dialog)
        // Runs on every dismissal, including one after a cancel and the self-dismiss in onCreate,
        // so one close can send OnClose twice.
        viewModel.onInteraction(SheetActionInteraction.OnClose)
    }

}
