/*
 * Shows residence contacts grouped under header rows, built from one flat list of ResidenceType
 * entries. Header entries carry a label, and Item entries carry a ResidenceContactList. setData
 * replaces the whole list and redraws every row. getItemViewType maps Header to 0 and Item to 1,
 * onCreateViewHolder picks the binding by that number, and onBindViewHolder casts the entry back
 * to the matching subtype. Taps on an item's actions button go to the constructor callback with
 * the row view, whose tag holds the contact.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemContactHeaderBinding
import com.cynelia.app.android.databinding.ItemUserBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.models.residences.ResidenceType
import com.cynelia.app.models.residence.detail.ResidenceContactList

class ResidenceContactAdapterSticky(
    private val clickCommunicationListener: ((view: View) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: List<ResidenceType> = emptyList()

    /**
     * Keeps the given list reference and uses no diffing, so every visible row is rebound.
     */
    fun setData(newList: List<ResidenceType>) {
        mData = newList
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these two subtypes are the only ones of ResidenceType.
        return when (mData[position]) {
            is ResidenceType.Header -> 0
            is ResidenceType.Item -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ItemContactHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding, clickCommunicationListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder kind and the entry's subtype match because both come from getItemViewType at
        // the same position, and the casts below rely on that.
        when(holder) {
            is HeaderViewHolder -> {
                (mData[position] as ResidenceType.Header).run{
                    holder.bindData(label)
                }
            }

            is ItemViewHolder -> {
                (mData[position] as ResidenceType.Item).run {
                    holder.bindData(person)
                }
            }
       }
    }


    override fun getItemCount() = mData.size

    class HeaderViewHolder(binding: ItemContactHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        private var labelHeader: AppCompatTextView
        init {
            // The cast requires the root of the header layout to be the AppCompatTextView itself.
            labelHeader = itemView as AppCompatTextView
        }

        fun bindData(label: String) {
            labelHeader.text = label
        }
    }

    class ItemViewHolder(
        private val binding: ItemUserBinding,
        onCommunicationClickListener: (view: View) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The background and the button listener are set once, at creation. The callback receives
         * the row view, not the button.
         */
        init {
            itemView.setBackgroundColor(R.color.bg_classic_inverse.asColor(itemView.context))
            binding.actions.setOnClickListener{
                onCommunicationClickListener(itemView)
            }
        }

        fun bindData(item: ResidenceContactList) {
            // The item is tagged both on the row, which is the view the callback receives, and on
            // the actions button.
            itemView.tag = item
            binding.actions.tag = item

            binding.labelTop.text = item.labelTop
            binding.labelBottom.text = item.labelBottom

            // When actions are enabled the button is clickable, fully opaque and tinted with the
            // primary label color. Otherwise it is disabled, at half opacity and tinted tertiary.
            // Both branches set all three properties, so a reused row is fully reset.
            if(item.actionsEnabled) {
                binding.actions.isEnabled = true
                binding.actions.alpha = 1.0f
                binding.actions.imageTintList = ColorStateList
                    .valueOf(R.color.label_primary.asColor(itemView.context))
            }  else if(!item.actionsEnabled) {
                binding.actions.isEnabled = false
                binding.actions.alpha = 0.5f
                binding.actions.imageTintList = ColorStateList
                    .valueOf(R.color.label_tertiary.asColor(itemView.context))
            }
        }
    }
}
