/*
 * Renders a single-choice list of DialogListItem rows, each showing a label and an optional icon,
 * and marks the selected row with a check drawable and a semibold font. All rows use one holder
 * type. Its bind resets colour, font, drawable and icon visibility on every call, so a recycled
 * row keeps no styling from an earlier item. Taps pass the row view to the constructor's callback,
 * and the row's tag holds the item's id for the callback to read.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.DialogListItemBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.models.DialogListItem

class DialogListAdapter(
    private val clickLine: (View) -> Unit
) : ListAdapter<DialogListItem, DialogListAdapter.ContactNewHolder>(DialogListAdapterDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactNewHolder {
        val binding = DialogListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LineViewHolder(binding, clickLine)
    }

    override fun onBindViewHolder(holder: ContactNewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * When a payload is supplied, only its first element is used and the item at the position is
     * not read. With no payloads, the base adapter falls through to the two-argument
     * onBindViewHolder.
     */
    override fun onBindViewHolder(
        holder: ContactNewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // The payload carries the updated item
            holder.bind(payloads[0] as DialogListItem)
        }
    }

    open class ContactNewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: DialogListItem) {
            // Do nothing
        }
    }

    class LineViewHolder(
        private val binding: DialogListItemBinding,
        private val clickLine: (View) -> Unit,
    ) : ContactNewHolder(binding.root) {

        init {
            itemView.setOnClickListener { clickLine(itemView) }
        }

        override fun bind(item: DialogListItem) {
            itemView.tag = item.id
            binding.dialogListLine.text = item.label

            // Selection takes precedence over enabled. A selected row uses the primary colour
            // whatever enabled is, and only unselected rows switch to the grey colour when
            // disabled.
            if (item.selected) {
                binding.dialogListLine.setTextColor(R.color.label_primary.asColor(itemView.context))
                binding.dialogListLine.typeface = ResourcesCompat.getFont(itemView.context, R.font.omnes_semibold)
                binding.dialogListLine.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0)
            } else {
                binding.dialogListLine.setTextColor(
                    if (item.enabled) R.color.label_secondary.asColor(itemView.context) else
                        R.color.grey_shape_2.asColor(itemView.context)
                )
                binding.dialogListLine.typeface = ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                binding.dialogListLine.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            bindIcon(item.icon)
        }

        private fun bindIcon(icon: String?) {
            if (icon == null) {
                binding.dialogListIcon.visibility = View.GONE
            } else if (icon.isEmpty()) {
                binding.dialogListIcon.visibility = View.VISIBLE
                binding.dialogListIcon.load(R.drawable.ic_img_not_found)
            } else if (icon.startsWith("http")) {
                binding.dialogListIcon.visibility = View.VISIBLE
                binding.dialogListIcon.load(icon) {
                    error(R.drawable.ic_img_not_found)
                }
            } else {
                binding.dialogListIcon.visibility = View.VISIBLE
                binding.dialogListIcon.load("file:///android_asset/flags/$icon.svg") {
                    error(R.drawable.ic_img_not_found)
                }
            }
        }
    }
}
