/*
 * Renders DetailDocumentState into a header, a counter, an action button and a two-column document
 * grid. User actions go out as DetailDocumentInteraction through the onInteraction callback. The
 * host must set onInteraction and call onViewCreated before the user taps anything, since both
 * fill lateinit fields used by the click handlers. State drives two dialogs: a progress dialog
 * while loading is true, and a remove confirmation built from documentRemove. A chosen download
 * waits in itemToDownload until downloadFile runs, either from the permission result or as the
 * callback passed to context.downloadFile.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals.detailDocument

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductDocumentAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.downloadFile
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.VerticalGridItemDecoration
import com.cynelia.app.models.product.detail.document.DocumentItem
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentEvent
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentInteraction
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentState
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DetailDocumentView(context: Context) : ConstraintLayout(context) {

    lateinit var onInteraction: (DetailDocumentInteraction) -> Unit
    private lateinit var permissionRequestResult: ActivityResultLauncher<String>

    private var dialogProgress: ProgressDialogFragment? = null
    private var dialogRemove: AlertDialog? = null
    /**
     * Keeps the chosen document across the permission request; it is cleared once OnDownload is
     * sent, so a later grant with nothing pending sends nothing.
     */
    private var itemToDownload: DocumentItem? = null

    private val productDocumentAdapter: ProductDocumentAdapter by lazy {
        ProductDocumentAdapter(manageBlocItemInteraction())
    }

    private val binding = ScreenListHeaderBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))
        binding.back.setOnClickListener { onInteraction(DetailDocumentInteraction.GoBack) }
        binding.action.setOnClickListener { onInteraction(DetailDocumentInteraction.OnDelete) }
        with(binding.list) {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(VerticalGridItemDecoration(16.dp))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lazy adapter is created and attached only when the view reaches a window, not during
        // construction.
        binding.list.adapter = productDocumentAdapter
    }

    fun onViewCreated() {
        // findFragment works only once this view sits inside a fragment's view hierarchy, and
        // AndroidX requires registration before that fragment is started, so this cannot move into
        // init or a later callback.
        permissionRequestResult =
            findFragment<Fragment>().registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {
                    downloadFile()
                }
            }
    }

    fun onEvent(event: DetailDocumentEvent) {
        when (event) {
            DetailDocumentEvent.GotoBack -> {
                findNavController().navigateUp()
            }
        }
    }

    fun onStateChanged(state: DetailDocumentState) {
        binding.apply {
            title.text = state.screenLabel
            counter.text = state.counter
            // A null actionLabel hides the button with INVISIBLE, which keeps its layout space,
            // and also turns off editing in the adapter below.
            if (state.actionLabel == null)
                action.visibility = View.INVISIBLE
            else {
                action.visibility = View.VISIBLE
                action.text = state.actionLabel
                action.isEnabled = state.actionEnabled
            }
        }

        // isEditable is set through the class, not the instance, so the value applies at
        // ProductDocumentAdapter level rather than to this adapter alone.
        ProductDocumentAdapter.isEditable = state.actionLabel != null
        productDocumentAdapter.submitList(state.listBlocs)
        manageProgressDialog(state)
        manageConfirmRemove(state)
    }

    private fun manageProgressDialog(state: DetailDocumentState) {
        // The previous progress dialog is dismissed on every state change, and a new one is shown
        // each time the new state is still loading.
        dialogProgress?.dismiss()
        if (state.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    private fun manageConfirmRemove(state: DetailDocumentState) {
        // A state with no documentRemove closes the open confirmation; any other state builds and
        // shows a new dialog on each call.
        if (state.documentRemove == null) {
            dialogRemove?.dismiss()
            return
        }

        val documentRemove = state.documentRemove!!

        val dialog = MaterialAlertDialogBuilder(
            context,
            R.style.Cynelia_MaterialAlertDialog
        ).setTitle(documentRemove.title)
            .setCancelable(false)
            .setMessage(documentRemove.msg)
            .setPositiveButton(documentRemove.okAction) { _, _ ->
                onInteraction(DetailDocumentInteraction.ConfirmRemove)
            }
            .setNegativeButton(documentRemove.nokAction) { _, _ ->
                onInteraction(DetailDocumentInteraction.ConfirmRemoveDismiss)
            }
            .create()
        // The dialog is not cancelable, so the user can leave it only through a button, which
        // sends either ConfirmRemove or ConfirmRemoveDismiss.
        dialog.show()
        dialogRemove = dialog
    }

    private fun manageBlocItemInteraction(): ProductDocumentAdapter.DocumentItemListener {
        return object : ProductDocumentAdapter.DocumentItemListener {
            override fun downloadItem(item: DocumentItem) {
                itemToDownload = item
                // The item is stored first so that downloadFile, passed here as a callback and
                // also called from the permission result, has something to send.
                context.downloadFile(permissionRequestResult, ::downloadFile)
            }

            override fun checkedChanged(item: DocumentItem, value: Boolean) {
                onInteraction(DetailDocumentInteraction.OnCheckedItem(item.id, value))
            }
        }
    }

    private fun downloadFile() {
        // Does nothing when no item is pending.
        itemToDownload?.let {
            onInteraction(DetailDocumentInteraction.OnDownload(it))
            itemToDownload = null
        }
    }

}
