/*
 * Shows address suggestions in a RecyclerView list, where any item flagged isLoading is drawn as a
 * loading row instead of an address. getItemViewType picks the row kind from each item,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the item to that
 * holder's bind. Address rows send taps to the constructor's callback with the row view, whose tag
 * holds the bound AddressListItem.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.databinding.AddressItemDropDownBinding
import com.cynelia.app.android.databinding.ItemLoadingBinding
import com.cynelia.app.models.location.AddressListItem

class DialogAddressAdapter(
    private val clickListener: (View) -> Unit
) : ListAdapter<AddressListItem, DialogAddressAdapter.AddressHolder>(AddressDiffCallback) {

    /**
     * Each position is checked on its own, so a loading row can sit anywhere in the list. An item
     * with isLoading true maps to 1, and any other item maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isLoading) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_LOADING) {
            val binding = ItemLoadingBinding.inflate(inflater, parent, false)
            return LoadingViewHolder(binding)
        } else {
            val binding = AddressItemDropDownBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding, clickListener)
        }
    }

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        holder.bind(getItem(position))
    }

    open class AddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(addressListItem: AddressListItem) {
            // Do nothing
        }
    }

    class ItemViewHolder(
        private val binding: AddressItemDropDownBinding,
        onAddressClickListener: (View) -> Unit
    ) : AddressHolder(binding.root) {

        init {
            // The listener is set once per holder, so the callback must read the current item from
            // the tag, which bind rewrites each time the holder is reused.
            itemView.setOnClickListener { onAddressClickListener(itemView) }
        }

        override fun bind(addressListItem: AddressListItem) {
            itemView.tag = addressListItem
            binding.autocompleteLine1.text = addressListItem.line1
            binding.autocompleteLine2.text = addressListItem.line2
        }
    }

    class LoadingViewHolder(binding: ItemLoadingBinding) : AddressHolder(binding.root) {
        override fun bind(addressListItem: AddressListItem) {
            // Do nothing
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }
}
