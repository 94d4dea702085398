/*
 * Shows DocumentItem rows in a RecyclerView through a ListAdapter. Each holder forwards row clicks
 * to downloadItem and checkbox clicks to checkedChanged. It finds the clicked item in view tags
 * that bind refreshes. The companion flag isEditable is shared by every row and switches each one
 * between the status icon and the checkbox. Partial updates rebind from the first payload, so that
 * payload must be a DocumentItem.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProductDocumentItemBinding
import com.cynelia.app.models.general.DocumentStatusType
import com.cynelia.app.models.product.detail.document.DocumentItem

/**
 * When interaction is null, clicks on rows and checkboxes do nothing.
 */
class ProductDocumentAdapter(private val interaction: DocumentItemListener? = null) : ListAdapter<DocumentItem, ProductDocumentAdapter.DocumentHolder>(DocumentItemDiffCallback) {

    interface DocumentItemListener {
        fun checkedChanged(item: DocumentItem, checked: Boolean)
        fun downloadItem(item: DocumentItem)
    }

    /**
     * onCreateViewHolder only creates ItemDocumentHolder, so this base bind is never the one that
     * runs.
     */
    open class DocumentHolder(binding: ProductDocumentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: DocumentItem) { }
    }

    class ItemDocumentHolder(private val binding: ProductDocumentItemBinding, private val interaction: DocumentItemListener?) : DocumentHolder(binding) {

        init {
            // Listeners are set once per holder, so they read the item from the tag that the
            // latest bind wrote onto the recycled view.
            binding.root.setOnClickListener {
                interaction?.downloadItem(it.tag as DocumentItem)
            }
            // The checkbox visibility follows isEditable on each bind, so clicks only arrive in edit mode.
            binding.itemCheck.setOnClickListener { view ->
                val checkbox = view as CheckBox
                interaction?.checkedChanged(checkbox.tag as DocumentItem, checkbox.isChecked)
            }
        }

        override fun bind(item: DocumentItem) {
            binding.root.tag = item
            binding.itemTitle.text = item.displayedName
            binding.itemCheck.tag = item
            // INVISIBLE keeps the hidden view's space, so the row layout does not shift when edit
            // mode toggles.
            binding.itemStatusLayout.visibility = if (!isEditable) View.VISIBLE else View.INVISIBLE
            binding.itemCheck.visibility = if (isEditable) View.VISIBLE else View.INVISIBLE
            // Both visibilities are reset first because holders are recycled, and a view last
            // bound IN_PROGRESS would otherwise keep its spinner.
            binding.itemStatus.visibility = View.VISIBLE
            binding.itemLoading.visibility = View.INVISIBLE
            when (item.status) {
                DocumentStatusType.READY -> binding.itemStatus.setImageResource(R.drawable.ic_doc_download)
                DocumentStatusType.IN_PROGRESS -> {
                    binding.itemStatus.visibility = View.INVISIBLE
                    binding.itemLoading.visibility = View.VISIBLE
                }
                DocumentStatusType.DOWNLOADED -> binding.itemStatus.setImageResource(R.drawable.ic_doc_available)
                else -> {}
            }
            if (item.extension == null) {
                // GONE collapses the label, unlike the INVISIBLE swaps above.
                binding.itemExtension.visibility = View.GONE
            } else {
                binding.itemExtension.visibility = View.VISIBLE
                binding.itemExtension.text = item.extension
            }
            if (item.size == null) {
                binding.itemSize.visibility = View.GONE
            } else {
                binding.itemSize.visibility = View.VISIBLE
                binding.itemSize.text = item.size
            }
            binding.itemCheck.isChecked = item.selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemDocumentHolder(ProductDocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), interaction)

    override fun onBindViewHolder(holder: DocumentHolder, position: Int) = holder.bind(getItem(position))

    /**
     * With no payload, super falls back to the full bind using getItem. Otherwise only payloads[0]
     * is used and the rest are ignored.
     */
    override fun onBindViewHolder(holder: DocumentHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.bind(payloads[0] as DocumentItem)
        }
    }

    companion object {
        /**
         * This is a single value shared by all adapter instances. Visible rows only show a change
         * after they are rebound.
         */
        var isEditable = false
    }
}
