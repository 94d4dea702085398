/*
 * Draws the photo-edition screen as a header with back and action buttons above a list of blocs,
 * and reports each user input as a MediaEditionPhotoInteraction through onInteraction. The host
 * must assign onInteraction before any click and call onViewCreated before any action item is
 * tapped, because both are lateinit. onStateChanged redraws everything from a full state: the
 * title, the action button, the list, the message dialog and the progress dialog. onEvent handles
 * one-time navigation and browser opening. An action tap stores the item, and the private
 * downloadFile later sends ActionClicked once and clears it.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.editionPhoto

import android.content.Context
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.MediaEditionAdapter
import com.cynelia.app.android.adapter.MediaEditionAdapter.MediaEditionBlocListener
import com.cynelia.app.android.databinding.ScreenListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.downloadFile
import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem.MediaEditionAction
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem.MediaEditionButton
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem.MediaEditionButtonState
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem.MediaEditionEdit
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem.MediaEditionFlowCheck
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem.MediaEditionFlowRadio
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem.MediaEditionList
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoEvent
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoInteraction
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

class MediasEditionPhotoView(context: Context) : ConstraintLayout(context) {

    private var dialogProgress: ProgressDialogFragment? = null
    private var dialogMessage: AlertDialog? = null
    /**
     * Holds the last dialog model shown. It is compared by equality so that a repeated state does
     * not rebuild an open dialog.
     */
    private var shownDialogMessage: Any? = null
    lateinit var onInteraction: (interaction: MediaEditionPhotoInteraction) -> Unit
    private lateinit var permissionRequestResult: ActivityResultLauncher<String>
    /**
     * The adapter is created on first use with the bloc listener. That first use is either
     * onAttachedToWindow or an earlier onStateChanged.
     */
    private val mediasEditionPhotoAdapter by lazy { MediaEditionAdapter(manageBlocItemInteraction()) }
    private val binding = ScreenListHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the pending action between the tap and the permission result. It is null when nothing
     * is waiting.
     */
    private var itemToDownload: MediaEditionAction? = null

    init {
        this.fitsSystemWindows = true
        this.setBackgroundColor(R.color.bg_classic.asColor(context))
        binding.back.setOnClickListener {
            onInteraction(MediaEditionPhotoInteraction.GoBack)
        }
        binding.action.setOnClickListener {
            onInteraction(MediaEditionPhotoInteraction.Validate)
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)

            val dividerDrawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.linear_divider_vertical_16,
                null
            )

            // The divider decoration is added only if the drawable loads, while the start-offset
            // decoration is always added and receives the drawable even when it is null.
            dividerDrawable?.let {
                addItemDecoration(
                    DividerItemDecoration(
                        this.context,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(it)
                    }
                )
            }

            addItemDecoration(
                StartOffsetItemDecoration(dividerDrawable)
            )
        }
    }

    fun onViewCreated() {
        // Fragments must register activity-result callbacks before they reach STARTED, so this has
        // to run during view creation and not later on.
        permissionRequestResult = findFragment<Fragment>()
            .registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // A refused permission sends nothing, and the pending item stays stored until
                    // the next action tap overwrites it.
                    downloadFile()
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The adapter is attached here, but submitList may already have filled it, because the
        // lazy adapter exists apart from the RecyclerView.
        binding.list.adapter = mediasEditionPhotoAdapter
    }

    fun onEvent(event: MediaEditionPhotoEvent) {
        when (event) {
            is MediaEditionPhotoEvent.OpenBrowser -> {
                openBrowser(event.url)
            }
            MediaEditionPhotoEvent.GotoBack -> {
                findNavController().navigateUp()
            }
        }
    }

    fun onStateChanged(state: MediaEditionPhotoState) {
        binding.title.setText(state.screenLabel)
        if (state.actionLabel == null) {
            // INVISIBLE keeps the button's layout space, so the header does not shift when the
            // label disappears.
            binding.action.visibility = INVISIBLE
        } else {
            binding.action.run {
                visibility = VISIBLE
                setText(state.actionLabel)
                isEnabled = state.actionEnabled
            }
        }
        mediasEditionPhotoAdapter.submitList(state.listBlocs)
        // The dialogs are handled after the list update, so a state that carries a dialog is shown
        // over the refreshed list.
        manageMessage(state)
        manageProgressDialog(state)
    }

    private fun manageMessage(state: MediaEditionPhotoState) {
        val message = state.dialog
        if (message != null) {
            // A dialog equal to the one still showing is kept; any other one replaces it.
            if (message == shownDialogMessage && dialogMessage?.isShowing == true) return
            // A different message closes the current dialog before the new one is built, so at
            // most one message dialog is open.
            dialogMessage?.dismiss()
            shownDialogMessage = message
            val dialog = MaterialAlertDialogBuilder(
                context,
                R.style.Cynelia_MaterialAlertDialog
            )
                .setTitle(message.title)
                .setCancelable(false)
                .setMessage(message.msg)
                .setPositiveButton(message.okAction) { _, _ ->
                    onInteraction(MediaEditionPhotoInteraction.OnDialogQuitOk)
                }
                .setNegativeButton(message.cancelAction) { _, _ ->
                    onInteraction(MediaEditionPhotoInteraction.OnDialogQuitCancel)
                }
                .create()
            dialog.show()
            dialogMessage = dialog
        } else {
            // shownDialogMessage is not cleared here. When the same message comes back later,
            // isShowing is false and the dialog is built again.
            dialogMessage?.dismiss()
        }
    }

    private fun manageProgressDialog(state: MediaEditionPhotoState) {
        // Every state change dismisses the current progress dialog and shows a new one while
        // loading is true. Two loading states in a row therefore give two show calls, with the
        // first one dismissed.
        dialogProgress?.dismiss()
        if (state.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    private fun manageBlocItemInteraction() = object : MediaEditionBlocListener {
        override fun itemRadioClicked(item: MediaEditionFlowRadio, value: String) {
            onInteraction(MediaEditionPhotoInteraction.RadioClicked(item, value))
        }

        override fun itemCheckChanged(item: MediaEditionFlowCheck, value: String, checked: Boolean) {
            onInteraction(MediaEditionPhotoInteraction.CheckClicked(item, value))
        }

        override fun itemButtonStateClicked(item: MediaEditionButtonState) {
            onInteraction(MediaEditionPhotoInteraction.ButtonStateClicked(item))
        }

        override fun itemActionClicked(item: MediaEditionAction) {
            // The item is stored before the extension call, so both the immediate callback and the
            // later permission result find it.
            itemToDownload = item
            context.downloadFile(permissionRequestResult) {
                downloadFile()
            }
        }

        override fun itemButtonClicked(item: MediaEditionButton) {
            onInteraction(MediaEditionPhotoInteraction.ButtonClicked(item))
        }

        override fun onListClicked(item: MediaEditionList) {
        }

        override fun onEditFocusChanged(
            editText: TextInputEditText,
            hasFocus: Boolean
        ) {}

        override fun onEditChanged(item: MediaEditionEdit, value: String) {
        }
    }

    private fun downloadFile() {
        // The null check makes a second call a no-op. Once one path has sent ActionClicked, the
        // other sends nothing.
        itemToDownload?.let {
            onInteraction(MediaEditionPhotoInteraction.ActionClicked(it))
            // Clearing the item makes one tap produce at most one ActionClicked.
            itemToDownload = null
        }
    }
}
