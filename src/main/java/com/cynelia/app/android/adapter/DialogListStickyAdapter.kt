/*
 * Shows a list of selectable lines grouped under header rows in a RecyclerView, fed through
 * ListAdapter so each submitted list is diffed with DialogListStickyAdapterDiffCallback.
 * getItemViewType tags each item as header (0) or line (1), onCreateViewHolder builds the matching
 * holder, and onBindViewHolder hands the item to that holder's bind, which casts it back to its
 * own subtype. Line rows store the item id in the view tag, and the click callback receives that
 * view, so the caller reads the tag to learn which line was tapped.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.DialogListItemBinding
import com.cynelia.app.android.databinding.ItemContactHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.models.DialogListStickyItem

class DialogListStickyAdapter(
    private val clickLine: (view: View) -> Unit,
) : ListAdapter<DialogListStickyItem, DialogListStickyAdapter.ListBaseHolder>(
    DialogListStickyAdapterDiffCallback) {

    /**
     * These numbers must match the cases in onCreateViewHolder; for example, a header at position
     * 3 returns 0 and gets a HeaderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is DialogListStickyItem.StickyHeader -> 0
            is DialogListStickyItem.StickyItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListBaseHolder {

        val holder : ListBaseHolder

        // Any type other than 0 builds a line holder, so a new view type needs its own branch both
        // here and in getItemViewType.
        holder = when (viewType) {
            0 -> {
                HeaderViewHolder(
                    binding = ItemContactHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent,false
                    )
                )
            }
            else -> {
                LineViewHolder(
                    binding = DialogListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    clickLine = clickLine
                )
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ListBaseHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class HeaderViewHolder(
        private val binding: ItemContactHeaderBinding
    ) : ListBaseHolder(binding.root) {
        override fun bind(stickyItem: DialogListStickyItem) {
            // The cast depends on the view type mapping, which routes only StickyHeader items to
            // this holder.
            val headerItem = stickyItem as DialogListStickyItem.StickyHeader
            binding.root.text = headerItem.label.uppercase()
        }
    }

    class LineViewHolder(
        private val binding: DialogListItemBinding,
        private val clickLine: (view: View) -> Unit
    ) : ListBaseHolder(binding.root) {

        /**
         * The listener is set once per holder and holds no item data; the current item is found
         * through the tag set in bind, so a recycled holder reports the line it shows now.
         */
        init {
            itemView.setOnClickListener {
                clickLine(itemView)
            }
        }

        override fun bind(stickyItem: DialogListStickyItem) {

            val lineItem = (stickyItem as DialogListStickyItem.StickyItem).item
            itemView.tag = lineItem.id

            binding.dialogListLine.text = lineItem.label

            if (lineItem.icon == null) {
                binding.dialogListIcon.visibility = View.GONE
            } else {
                binding.dialogListIcon.visibility = View.VISIBLE
                val iconView: ImageView = binding.dialogListIcon
                Coil.imageLoader(iconView.context).enqueue(
                    ImageRequest.Builder(iconView.context)
                        .data("file:///android_asset/flags/" + lineItem.icon + ".svg")
                        .target(iconView)
                        .build()
                )
            }

            // Both branches set the color, the font and the trailing check drawable, because a
            // recycled holder would otherwise keep the styling of the line it showed before.
            if (lineItem.selected) {
                binding.dialogListLine.setTextColor(asColor(R.color.label_primary, itemView.context))
                binding.dialogListLine.typeface = ResourcesCompat.getFont(itemView.context, R.font.omnes_semibold)
                binding.dialogListLine.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0)
            } else {
                binding.dialogListLine.setTextColor(asColor(R.color.label_secondary, itemView.context))
                binding.dialogListLine.typeface = ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                binding.dialogListLine.setCompoundDrawablesWithIntrinsicBounds(0 , 0, 0, 0)
            }
        }
    }

    open class ListBaseHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Does nothing by default; each subclass overrides it to cast and render its own item
         * type.
         */
        open fun bind(stickyItem: DialogListStickyItem) {
        }
    }
}
