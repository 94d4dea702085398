/*
 * Renders a multi-choice list where each DialogListItem is a checkbox showing its label, checked
 * and set in a semibold font when the item is selected. Check changes go to checkLine or
 * uncheckLine along with the checkbox view. The checkbox tag holds the whole bound item, so the
 * callbacks can tell which item changed.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.DialogListMultiItemBinding
import com.cynelia.app.android.models.DialogListItem

class DialogListMultiAdapter(
    private val checkLine: (View) -> Unit,
    private val uncheckLine: (View) -> Unit,
) : ListAdapter<DialogListItem, DialogListMultiAdapter.ContactNewHolder>(DialogListMultiAdapterDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactNewHolder {
        val binding = DialogListMultiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LineViewHolder(binding, checkLine, uncheckLine)
    }

    override fun onBindViewHolder(holder: ContactNewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    open class ContactNewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: DialogListItem) {
            // Do nothing
        }
    }

    class LineViewHolder(
        private val binding: DialogListMultiItemBinding,
        private val checkLine: (View) -> Unit,
        private val uncheckLine: (View) -> Unit,
    ) : ContactNewHolder(binding.root) {

        init {
            // The listener is registered once per holder in init, not in bind, so the callbacks
            // can identify the row only through the checkbox tag, which bind replaces on reuse.
            binding.dialogListMultiLine.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    checkLine(binding.dialogListMultiLine)
                } else if (!isChecked) {
                    uncheckLine(binding.dialogListMultiLine)
                }
            }
        }

        override fun bind(item: DialogListItem) {
            val checkBox = binding.dialogListMultiLine
            checkBox.tag = item
            checkBox.text = item.label
            checkBox.isChecked = item.selected
            // The font follows item.selected, not the live checkbox state, so tapping a box leaves
            // the font unchanged until the row is bound again with an updated item.
            checkBox.typeface = ResourcesCompat.getFont(
                itemView.context,
                if (item.selected) R.font.omnes_semibold else R.font.omnes_regular
            )
        }
    }
}
