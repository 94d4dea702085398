/*
 * Supplies one header row above a product list, made of a label, a sort button, normal and small
 * size toggles and a map button. State arrives only through updateData, which stores the
 * ProductHeaderData and rebinds row 0; bind then sizes and shows each control from its flags. Taps
 * go straight to the HeaderActionListener, which the host implements to sort, switch the list size
 * or open the map.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.models.ProductHeaderData

class HeaderLabelAdapter(private val interaction: HeaderActionListener) :
    RecyclerView.Adapter<HeaderLabelAdapter.HeaderViewHolder>() {

    /**
     * Read on every bind, so updateData must run before the row is first bound, or the lateinit
     * access throws.
     */
    private lateinit var headerData: ProductHeaderData

    class HeaderViewHolder(val binding: ListHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(headerData: ProductHeaderData) {

            // A null label collapses the row to zero height instead of removing it, so the item
            // count stays at one.
            if (headerData.label == null) {
                binding.root.layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    0
                )
            } else {

                binding.root.layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )

                binding.label.text = headerData.label
                binding.sort.visibility = View.VISIBLE
                // When sorting is off, the sort view gets a fixed width and INVISIBLE, which
                // unlike GONE still takes up its space in the layout.
                if (!headerData.sortEnabled) {

                    binding.sort.layoutParams = LinearLayoutCompat.LayoutParams(
                        16.getDp(),
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    )
                    binding.sort.visibility = View.INVISIBLE
                } else {
                    binding.sort.layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 0.getDp()
                    }


                }
                binding.normal.visibility = if (headerData.sizeEnabled) View.VISIBLE else View.GONE
                binding.small.visibility = if (headerData.sizeEnabled) View.VISIBLE else View.GONE
                binding.separator.visibility = if (headerData.sizeEnabled) View.VISIBLE else View.GONE
                binding.map.visibility = if (headerData.mapEnabled) View.VISIBLE else View.GONE

                // The active size option is tinted primary and the other tertiary: with
                // displaySmall true the small icon is primary and the normal icon tertiary.
                if (headerData.sizeEnabled) {
                    ImageViewCompat.setImageTintList(
                        binding.normal,
                        ColorStateList.valueOf(
                            if (headerData.displaySmall) asColor(R.color.label_tertiary, binding.root.context)
                            else asColor(R.color.label_primary, binding.root.context)
                        )
                    )

                    ImageViewCompat.setImageTintList(
                        binding.small,
                        ColorStateList.valueOf(
                            if (headerData.displaySmall) asColor(R.color.label_primary, binding.root.context)
                            else asColor(R.color.label_tertiary, binding.root.context)
                        )
                    )
                }
            }
        }
    }

    interface HeaderActionListener {
        fun sort()
        fun displayList(isSmall: Boolean)
        fun openMap()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderLabelAdapter.HeaderViewHolder {

        val binding =
            ListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        // Listeners are attached once when the holder is created; normal reports
        // displayList(false) and small reports displayList(true).
        binding.sort.setOnClickListener {
            interaction.sort()
        }

        binding.normal.setOnClickListener {
            interaction.displayList(false)
        }

        binding.small.setOnClickListener {
            interaction.displayList(true)
        }

        binding.map.setOnClickListener {
            interaction.openMap()
        }

        return HeaderViewHolder(binding)

    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(headerData)
    }

    /**
     * Replaces the stored data and rebinds the only row, at index 0.
     */
    fun updateData(headerData: ProductHeaderData) {
        this.headerData = headerData
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        return 1
    }
}
