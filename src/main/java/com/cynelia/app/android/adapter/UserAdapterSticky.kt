/*
 * Shows a list of contacts split by section headers: UserType.Header rows become plain text
 * labels, and UserType.Item rows become contact rows with a detail click and a communication
 * action. setData swaps the whole list and redraws every row. getItemViewType and
 * onCreateViewHolder must use the same codes, 0 for headers and anything else for items, because
 * onBindViewHolder casts the element at a position according to the holder it receives. Both click
 * callbacks receive the row view, whose tag holds the bound UserList.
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
import com.cynelia.app.android.extensions.replaceTagWithDrawable
import com.cynelia.app.android.models.users.UserType
import com.cynelia.app.models.user.UserList

class UserAdapterSticky(
    private val clickDetailListener: (View) -> Unit,
    private val clickCommunicationListener: (View) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private var mData = emptyList<UserType>()

    fun setData(newList: List<UserType>) {
        mData = newList
        // The whole list is replaced without any diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val type = mData[position]
        // Kotlin requires this when to be exhaustive, so any new UserType subtype must get a code
        // here and a matching branch in onCreateViewHolder.
        return when (type) {
            is UserType.Header -> 0
            is UserType.Item -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemContactHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding, clickDetailListener, clickCommunicationListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // The cast holds only because getItemViewType returned 0 for this position, which
                // made onCreateViewHolder build a HeaderViewHolder.
                holder.bindData((mData[position] as UserType.Header).label)
            }
            is ItemViewHolder -> {
                holder.bindData((mData[position] as UserType.Item).contact)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class HeaderViewHolder(
        binding: ItemContactHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The header layout's root view must be an AppCompatTextView, or this cast throws when the
         * holder is created.
         */
        private val labelHeader = itemView as AppCompatTextView

        fun bindData(label: String) {
            labelHeader.text = label
        }
    }

    class ItemViewHolder(
        private val binding: ItemUserBinding,
        onDetailClickListener: (View) -> Unit,
        onCommunicationClickListener: (View) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val tag = "#active#"

        init {

            // Listeners are attached once per holder and outlive rebinding, so they pass the view
            // on and let the caller read whichever item its tag holds now.
            itemView.setOnClickListener {
                onDetailClickListener.invoke(itemView)
            }

            // The action button also passes itemView, so both callbacks receive the same view and
            // tag.
            binding.actions.setOnClickListener {
                onCommunicationClickListener.invoke(itemView)
            }

            binding.root.setPadding(binding.root.paddingStart, binding.root.paddingTop, binding.root.paddingEnd, binding.root.paddingBottom)
        }

        fun bindData(item: UserList) {

            itemView.tag = item

            // Both views carry the item, so either click can recover the bound UserList.
            itemView.tag = item
            binding.actions.tag = item

            if (item.active) {
                // The marker is put in front of the label and then handed to
                // replaceTagWithDrawable together with the check icon.
                binding.labelTop.text = tag + "  " + item.labelTop
                binding.labelTop.replaceTagWithDrawable(tag, R.drawable.ic_check_small)
            } else {
                binding.labelTop.text = item.labelTop
            }

            binding.labelBottom.text = item.labelBottom

            // Each branch sets enabled state, alpha and tint, so a recycled row never keeps the
            // previous item's look.
            if (item.actionsEnabled) {
                binding.actions.isEnabled = true
                binding.actions.alpha = 1f
                binding.actions.imageTintList = ColorStateList.valueOf(asColor(R.color.label_primary, itemView.context))
            } else {
                binding.actions.isEnabled = false
                binding.actions.alpha = 0.5f
                binding.actions.imageTintList = ColorStateList.valueOf(asColor(R.color.label_tertiary, itemView.context))
            }
        }
    }
}
