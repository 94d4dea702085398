/*
 * Shows contacts in a RecyclerView list diffed by ContactListItemDiffCallback, where a row whose
 * id is -1 is drawn as a loading row. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands the item to the holder. Contact rows
 * store their item in the view tag, so the click callbacks, set once per holder, can read which
 * contact was tapped.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemContactActionsBinding
import com.cynelia.app.android.databinding.ItemLoadingBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.models.contact.ContactListItem

class ContactListItemAdapter(
    private val clickDetailListener: (View) -> Unit,
    private val onCommunicationClickListener: (View) -> Unit
) : ListAdapter<ContactListItem, ContactListItemAdapter.ContactListItemHolder>(
    ContactListItemDiffCallback
) {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    open class ContactListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: ContactListItem) = Unit
    }

    /**
     * An id of -1 marks the loading row; every other id is a contact row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item.id == -1) VIEW_TYPE_LOADING
        else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactListItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LOADING) {
            val binding = ItemLoadingBinding.inflate(inflater, parent, false)
            LoadingViewHolder(binding)
        } else {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = ItemContactActionsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ItemViewHolder(binding, clickDetailListener, onCommunicationClickListener)
        }
    }

    override fun onBindViewHolder(holder: ContactListItemHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    /**
     * Both callbacks receive the row view, not the clicked child, so the actions button handler
     * also reads the contact from itemView.tag.
     */
    class ItemViewHolder(
        private val binding: ItemContactActionsBinding,
        onDetailClickListener: (View) -> Unit,
        onCommunicationClickListener: (View) -> Unit
    ) : ContactListItemHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                onDetailClickListener(itemView)
            }
            binding.actions.setOnClickListener {
                onCommunicationClickListener(itemView)
            }
        }

        override fun bind(item: ContactListItem) {
            itemView.tag = item
            binding.labelTop.text = item.labelTop
            // Visibility is set in both branches because holders are recycled and may still hold
            // the state of a previous contact.
            if (item.labelBottom == null) {
                binding.labelBottom.isGone = true
            } else {
                binding.labelBottom.isVisible = true
                binding.labelBottom.text = item.labelBottom
            }
            when {
                // Each branch sets enabled, alpha and tint together, so a recycled row never mixes
                // states. Disabled rows are half transparent with the tertiary tint.
                item.actionsEnabled -> {
                    binding.actions.isEnabled = true
                    binding.actions.alpha = 1f
                    binding.actions.imageTintList =
                        ColorStateList.valueOf(R.color.label_primary.asColor(itemView.context))
                }
                !item.actionsEnabled -> {
                    binding.actions.isEnabled = false
                    binding.actions.alpha = 0.5f
                    binding.actions.imageTintList =
                        ColorStateList.valueOf(R.color.label_tertiary.asColor(itemView.context))
                }
            }
        }
    }

    /**
     * The loading row has no data to show, so binding does nothing.
     */
    class LoadingViewHolder(binding: ItemLoadingBinding) : ContactListItemHolder(binding.root) {
        override fun bind(item: ContactListItem) = Unit
    }
}
