/*
 * Lists residences as cards showing a label, an address type and a reference, plus a loading row
 * for any entry whose id is -1. ListAdapter keeps the list: getItemViewType chooses the row kind,
 * onCreateViewHolder inflates it, and onBindViewHolder forwards the item to bind. Tapping a card
 * passes the card's view to the constructor callback, and the bound ResidenceList can be reached
 * through that view's tag.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.databinding.ItemLoadingBinding
import com.cynelia.app.android.databinding.ItemResidenceBinding
import com.cynelia.app.models.residence.ResidenceList

class ResidenceAdapter(
    private val clickDetailListener: ((view: View) -> Unit)
) : ListAdapter<ResidenceList, ResidenceAdapter.ResidenceHolder>(ResidenceDiffCallback) {


    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    open class ResidenceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: ResidenceList) {}
    }

    class ItemViewHolder(
        private val binding: ItemResidenceBinding,
        onDetailClickListener: (view: View) -> Unit
    ) : ResidenceHolder(binding.root) {

        /**
         * The click listener is attached once, when the holder is created. Because it passes
         * itemView rather than an item, a reused holder still reports whichever item was bound
         * last.
         */
        init {
            itemView.setOnClickListener {
                onDetailClickListener(itemView)
            }
        }

        override fun bind(item: ResidenceList) {
            // The tag links the tapped view back to its item, so it must be refreshed on every
            // bind.
            itemView.tag = item
            binding.apply {
                label.text = item.label
                typeAddress.text = item.typeAddress
                ref.text = item.ref
            }
        }
    }

    class LoadingViewHolder(binding: ItemLoadingBinding)
        : ResidenceHolder(binding.root) {
        override fun bind(item: ResidenceList) {}
    }

    /**
     * With ids 3, 4 and -1, positions 0 and 1 are cards and position 2 is the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList[position].id == -1) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResidenceHolder {
        return if (viewType == VIEW_TYPE_LOADING) {
            val binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(binding)
        } else {
            val binding = ItemResidenceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding, clickDetailListener)
        }
    }

    override fun onBindViewHolder(holder: ResidenceHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

}
