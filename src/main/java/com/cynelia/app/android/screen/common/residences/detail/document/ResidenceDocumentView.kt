/*
 * Shows the residence documents as a two-column grid with empty and loading indicators, and sends
 * download taps back to the screen through onInteraction. onStateChanged takes each new state,
 * toggles the indicators and submits the items to the adapter. A download tap stores the item and
 * passes the permission launcher registered in onViewCreated to the download helper. The item is
 * sent as an OnDownload interaction once downloadFile runs, either through the helper or after the
 * permission is granted.
 */
package com.cynelia.app.android.screen.common.residences.detail.document

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductDocumentAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.downloadFile
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.view.decorations.VerticalGridItemDecoration
import com.cynelia.app.models.product.detail.document.DocumentItem
import com.cynelia.app.screen.common.residences.detail.document.ResidenceDocumentInteraction
import com.cynelia.app.screen.common.residences.detail.document.ResidenceDocumentState

class ResidenceDocumentView(
    context: Context
) : ConstraintLayout(context) {

    /**
     * Must be assigned before any download completes, since downloadFile calls it without a check.
     */
    lateinit var onInteraction: (ResidenceDocumentInteraction) -> Unit
    private val productDocumentAdapter: ProductDocumentAdapter by lazy {
        ProductDocumentAdapter(manageBlocItemInteraction())
    }
    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the tapped item between the tap and the permission result; null means no download is
     * pending.
     */
    private var itemToDownload: DocumentItem? = null
    /**
     * Set only in onViewCreated, so a download tap before that call fails on the uninitialized
     * lateinit.
     */
    private lateinit var permissionRequestResult: ActivityResultLauncher<String>

    init {
        setBackgroundColor(asColor(R.color.bg_classic, context))
        binding.list.layoutManager = GridLayoutManager(context, 2)
        binding.list.addItemDecoration(VerticalGridItemDecoration(getDp(16)))
    }

    /**
     * Needs this view to be inside a fragment, because findFragment throws otherwise. The launcher
     * is unregistered when the fragment's view lifecycle is destroyed.
     */
    fun onViewCreated() {
        val fragment = findFragment<Fragment>()
        val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                downloadFile()
            }
        }
        permissionRequestResult = launcher
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                launcher.unregister()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.list.adapter = productDocumentAdapter
    }

    fun onStateChanged(state: ResidenceDocumentState) {
        binding.empty.text = state.empty
        // Shows the empty text only when the list is empty and nothing is loading; INVISIBLE keeps
        // its layout space.
        binding.empty.visibility = if (state.items.isEmpty() && state.inProgress.not()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.progress.visibility = if (state.inProgress.not()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        productDocumentAdapter.submitList(state.items)
    }

    private fun manageBlocItemInteraction() = object : ProductDocumentAdapter.DocumentItemListener {
        override fun downloadItem(item: DocumentItem) {
            itemToDownload = item
            context.downloadFile(permissionRequestResult, ::downloadFile)
        }

        override fun checkedChanged(item: DocumentItem, checked: Boolean) {
            // NOTHING
        }
    }

    /**
     * Clears the pending item after sending it, so a second call without a new tap sends nothing.
     */
    private fun downloadFile() {
        itemToDownload?.also {
            onInteraction(ResidenceDocumentInteraction.OnDownload(it))
            itemToDownload = null
        }
    }
}
