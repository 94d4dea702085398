/*
 * A ConstraintLayout that shows a product's documents in a two-column grid and turns a download
 * tap into a ProductDocumentInteraction.OnDownload sent to onInteraction. The host must set
 * onInteraction and call onViewCreated before any download tap, since both rely on lateinit
 * fields. onStateChanged refreshes the adapter and the empty message. A tapped item waits in
 * itemToDownload until downloadFile sends it, either through context.downloadFile or after the
 * permission launcher reports a grant.
 */
package com.cynelia.app.android.screen.main.products.detail.document

import android.content.Context
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductDocumentAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.downloadFile
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.view.decorations.VerticalGridItemDecoration
import com.cynelia.app.models.product.detail.document.DocumentItem
import com.cynelia.app.screen.main.products.detail.document.ProductDocumentInteraction
import com.cynelia.app.screen.main.products.detail.document.ProductDocumentState

class ProductDocumentView(context: Context): ConstraintLayout(context) {

    /**
     * Inflates the list layout with this view as its parent.
     */
    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so the adapter and its listener are first built when the view is attached to a window.
     */
    private val documentAdapter: ProductDocumentAdapter by lazy { ProductDocumentAdapter(manageBlocItemInteraction()) }

    private lateinit var permissionRequestResult: ActivityResultLauncher<String>
    /**
     * Holds the tapped item while the permission request is pending.
     */
    private var itemToDownload: DocumentItem? = null

    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ProductDocumentInteraction) -> Unit

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.list.apply {
            layoutManager = GridLayoutManager(context, 2)
            // Adds 16 dp of spacing between the grid's items.
            addItemDecoration(VerticalGridItemDecoration(16.getDp()))
        }
    }

    fun onViewCreated() {
        // Must run while the fragment can still register for results, so call it from the
        // fragment's onViewCreated. findFragment throws if this view is not inside a fragment.
        permissionRequestResult = findFragment<Fragment>().registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) downloadFile()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.list.adapter = documentAdapter
    }

    fun onStateChanged(state: ProductDocumentState) {
        documentAdapter.submitList(state.listBlocs)
        val isEmpty = state.listBlocs.isEmpty()
        // On an empty list the message from the state is shown. Otherwise INVISIBLE hides it but
        // keeps its layout space.
        if (isEmpty) {
            binding.empty.visibility = VISIBLE
            binding.empty.text = state.empty
        } else if (!isEmpty) {
            binding.empty.visibility = INVISIBLE
        }
    }

    private fun manageBlocItemInteraction(): ProductDocumentAdapter.DocumentItemListener {
        return object : ProductDocumentAdapter.DocumentItemListener {
            override fun downloadItem(item: DocumentItem) {
                itemToDownload = item
                // Uses permissionRequestResult, so onViewCreated must have run first.
                context.downloadFile(permissionRequestResult, ::downloadFile)
            }

            override fun checkedChanged(item: DocumentItem, checked: Boolean) {

            }
        }
    }

    /**
     * Sends the pending item once and then clears it, so a repeated call sends nothing.
     */
    internal fun downloadFile() {
        itemToDownload?.let {
            onInteraction(ProductDocumentInteraction.OnDownload(it))
            itemToDownload = null
        }
    }
}
