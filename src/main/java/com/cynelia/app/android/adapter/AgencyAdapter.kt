/*
 * Shows agency entries as rows, each with a label pair and an action button, and sends row and
 * button taps to the two lambdas given at construction. Both lambdas receive the whole row view,
 * whose tag bind sets to the current AgencyList, so callers read the tapped entry from the tag.
 * Listeners are attached once per holder in init. bind only refreshes the text and the button
 * state, so recycled rows always report their newest item.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemUserBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.models.agency.AgencyList

class AgencyAdapter(
        private val clickDetailListener: (View) -> Unit,
        private val clickCommunicationListener: (View) -> Unit
) : ListAdapter<AgencyList, AgencyAdapter.AgencyHolder>(AgencyDiffCallback) {
    /**
     * Base holder whose bind does nothing; onCreateViewHolder only ever creates ItemViewHolder.
     */
    open class AgencyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: AgencyList) {

        }
    }

    class ItemViewHolder(private val binding: ItemUserBinding,
                         onDetailClickListener: (View) -> Unit,
                         onCommunicationClickListener: (View) -> Unit) : AgencyHolder(binding.root) {
        init {
            // The row view, not the lambda's own argument, is passed on so the caller can read the
            // tag set in bind.
            super.itemView.setOnClickListener { onDetailClickListener(super.itemView) }

            binding.actions.also { imageButton ->
                imageButton.setOnClickListener {
                    onCommunicationClickListener(super.itemView)
                }

            }
        }

        override fun bind(item: AgencyList) {
            super.itemView.tag = item
            binding.labelTop.text = item.labelTop
            binding.labelBottom.text = item.labelBottom
            // A disabled button drops taps and shows at half opacity with a tertiary tint. Both
            // branches set all three properties because a recycled holder keeps the previous row's
            // state.
            if (item.actionsEnabled) {
                binding.actions.also {
                    it.isEnabled = true
                    it.alpha = 1f
                    it.imageTintList = ColorStateList.valueOf(asColor(R.color.label_primary, super.itemView.context))

                }
            } else {
                binding.actions.also {
                    it.isEnabled = false
                    it.alpha = 0.5f
                    it.imageTintList = ColorStateList.valueOf(asColor(R.color.label_tertiary, super.itemView.context))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgencyHolder {
        return ItemViewHolder(
                binding = ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onDetailClickListener = clickDetailListener,
                onCommunicationClickListener = clickCommunicationListener
        )
    }

    override fun onBindViewHolder(holder: AgencyHolder, position: Int) {
        holder.bind(currentList[position])
    }
}
