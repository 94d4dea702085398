/*
 * Shows a list of transfer targets, each as a card with either a logo or a name, plus a checkbox
 * whose state drives the card's styling. ListAdapter diffs TransferItem values through
 * TransferItemDiffCallback and binds them into ItemAdditionalHolder. Checkbox taps are reported to
 * the optional TransferItemListener with the item and its new state, and the adapter does not
 * change item.selected itself. A partial rebind carrying a TransferPayloads.OnCheckedChanged
 * payload restyles only the checkbox and card, while a rebind with no payload runs the full bind.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProductTransferItemBinding
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.models.product.detail.TransferItem

class ProductTransferAdapter(
    private val interaction: TransferItemListener? = null
) : ListAdapter<TransferItem, ProductTransferAdapter.TransferHolder>(TransferItemDiffCallback) {

    interface TransferItemListener {
        fun checkedChanged(item: TransferItem, checked: Boolean)
    }

    open class TransferHolder(binding: ProductTransferItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: TransferItem) {

        }
    }

    class ItemAdditionalHolder(
        private val binding: ProductTransferItemBinding,
        private val interaction: TransferItemListener?
    ) : TransferHolder(binding) {

        private val context = itemView.context

        /**
         * The click listener is set once per holder and reads the item from the checkbox tag,
         * which bind refreshes, so a tap reports the item most recently bound rather than the one
         * present when the holder was created.
         */
        init {
            binding.itemCheck.setOnClickListener {
                // By the time the click fires, the CheckBox has already toggled, so isChecked is
                // the new state the user chose.
                val checkBox = it as CheckBox
                interaction?.checkedChanged((it.tag as TransferItem), checkBox.isChecked)
            }
        }

        override fun bind(item: TransferItem) {
            binding.apply {
                itemTitle.text = item.name

                itemCheck.tag = item

                // Exactly one of logo and title is visible; the title stands in when there is no
                // logo.
                if (item.logo == null) {
                    itemLogo.visibility = View.INVISIBLE
                    itemTitle.visibility = View.VISIBLE
                } else {
                    itemLogo.visibility = View.VISIBLE
                    itemTitle.visibility = View.INVISIBLE

                    itemLogo.apply {
                        load(item.logo)
                    }
                }

            }

            // A full bind takes its styling from item.selected; later toggles can arrive through
            // bindChecked via payloads, without reloading the logo.
            bindChecked(item.selected)

        }

        fun bindChecked(isChecked: Boolean) {
            binding.apply {
                itemCheck.isChecked = isChecked

                // Checked means the card is raised to 4 dp, the background is tinted and opacity
                // is full; unchecked means the card is flat, the background is transparent and
                // opacity is 40%.
                if (isChecked) {
                    itemCard.cardElevation = 4.dpf
                    itemConstraint.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.product_detail_additional_bg_card
                        )
                    )
                    itemConstraint.alpha = 1f
                } else if (!isChecked) {
                    itemCard.cardElevation = 0.dpf
                    itemConstraint.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                    itemConstraint.alpha = 0.4f
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdditionalHolder {
        return ItemAdditionalHolder(
            binding = ProductTransferItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            interaction = interaction
        )
    }

    override fun onBindViewHolder(holder: TransferHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onBindViewHolder(
        holder: TransferHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // With no payload, the superclass routes to the two-argument onBindViewHolder, which
        // performs a full bind.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {

            when (holder) {
                is ItemAdditionalHolder -> {
                    // Each OnCheckedChanged payload is applied in order, so when several are
                    // queued the last value wins; other payload types are ignored, and if none
                    // match, the holder is left as it was.
                    payloads.forEach { data ->
                        if (data is TransferPayloads.OnCheckedChanged) {
                            holder.bindChecked(data.value)
                        }
                    }
                }

            }

        }
    }

}
