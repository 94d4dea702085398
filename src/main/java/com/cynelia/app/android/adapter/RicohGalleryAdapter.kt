/*
 * Shows EntryItem values in two row kinds, picked per position by the item's loading flag: a
 * picture row with a trash button and a checkbox, and a load-more row with a single button. Full
 * binds go through each holder's bind. A partial bind with OnCheckedChanged payloads only updates
 * the checkbox. Holders keep the bound item in the views' tags, so each click reports the item now
 * shown to the optional EntryItemListener. With a null listener, clicks do nothing.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.load
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.RicohGalleryItemBinding
import com.cynelia.app.android.databinding.RicohGalleryLoadingItemBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.ricoh.EntryItem

class RicohGalleryAdapter(private val interaction: EntryItemListener? = null) :
    ListAdapter<EntryItem, RicohGalleryAdapter.EntryHolder>(EntryItemDiffCallback) {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    /**
     * A loading item becomes the load-more row and any other item a picture row;
     * onCreateViewHolder picks the holder class from these two values.
     */
    override fun getItemViewType(position: Int) =
        if (currentList[position].loading) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder {
        return if (viewType == VIEW_TYPE_LOADING) {
            val binding = RicohGalleryLoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(binding, interaction)
        } else {
            val binding = RicohGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding, interaction)
        }
    }

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: EntryHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base class falls back to the two-argument onBindViewHolder, which
        // does a full bind.
        if (payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else {
            // Non-empty payloads must target picture rows only, since this cast throws for a
            // LoadingViewHolder; payloads of any other kind are ignored.
            holder as ItemViewHolder
            payloads.forEach { payload ->
                if (payload is EntryPayloads.OnCheckedChanged)
                    holder.bindChecked(payload.value)
            }
        }
    }

    open class EntryHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binding data to the component
         */
        open fun bind(item: EntryItem) = Unit
    }

    interface EntryItemListener {
        fun deleteItem(item: EntryItem)
        fun checkedChanged(item: EntryItem, checked: Boolean)
        fun loadMore()
    }

    /**
     * View Holder class for view type 0
     */
    class ItemViewHolder(private val binding: RicohGalleryItemBinding, private val interaction: EntryItemListener?) : EntryHolder(binding) {
        init {
            binding.itemTrash.setOnClickListener {
                // The tag is set in bind, so a recycled holder reports the item it shows now
                // rather than the one it first held.
                interaction?.deleteItem(it.tag as EntryItem)
            }
            // A click listener is used, so bindChecked setting isChecked in code never calls back;
            // by the time a click arrives the box has already toggled, so isChecked is the new
            // state.
            binding.itemCheck.setOnClickListener {
                (it as CheckBox).also { cbx ->
                    interaction?.checkedChanged(cbx.tag as EntryItem, cbx.isChecked)
                }
            }
        }

        override fun bind(item: EntryItem) {
            binding.itemTrash.tag = item
            binding.itemCheck.tag = item
            binding.itemPicture.apply {
                load(item.pictureData)
            }
            // The payload path uses the same method, so partial and full binds set the checkbox
            // the same way.
            bindChecked(item.selected)
        }

        fun bindChecked(isChecked: Boolean) {
            binding.itemCheck.isChecked = isChecked
        }
    }

    /**
     * View Holder class for view type 1
     */
    class LoadingViewHolder(private val binding: RicohGalleryLoadingItemBinding, private val interaction: EntryItemListener?) : EntryHolder(binding) {
        init {
            // Restyles the button background once per holder: transparent fill, a 1 dp grey stroke
            // and 61 dp corners.
            binding.loadMore.background.overrideColor(R.color.transparent.asColor(itemView.getContext()))
            binding.loadMore.background.overrideStroke(1.dp, R.color.grey_shape_5.asColor(itemView.getContext()))
            binding.loadMore.background.overrideCorners(61.dpf)
            binding.loadMore.setOnClickListener {
                interaction?.loadMore()
            }
        }

        override fun bind(item: EntryItem) {
            // The button label comes from the loading item's name.
            binding.loadMore.text = item.name

        }
    }

}
