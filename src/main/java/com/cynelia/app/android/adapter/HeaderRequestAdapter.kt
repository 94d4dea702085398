/*
 * Supplies one header row with a label and an optional sort icon above a request list.
 * updateLabelAndIcon stores both values and rebinds row 0, and a click on the icon passes the
 * tapped view to iconListener.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProductListLineBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.models.request.RequestIconType

class HeaderRequestAdapter(
    private val iconListener: (view: View) -> Unit
) : RecyclerView.Adapter<HeaderRequestAdapter.HeaderViewHolder>() {

    /**
     * These defaults let the row bind before any update, showing an empty label with the icon
     * hidden, since EMPTY is not SORT.
     */
    private var label: String = ""
    private var icon: RequestIconType = RequestIconType.EMPTY

    class HeaderViewHolder(val binding: ProductListLineBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(label: String, icon: RequestIconType) {

            binding.blocLabel.text = label
            // Only SORT shows an icon, drawn as ic_sort tinted primary; every other type makes the
            // icon INVISIBLE, which keeps its space in the layout.
            when(icon) {
                RequestIconType.SORT -> {
                    binding.blocIcon.visibility = View.VISIBLE
                    binding.blocIcon.setImageResource(R.drawable.ic_sort)
                    ImageViewCompat.setImageTintList(
                        binding.blocIcon,
                        ColorStateList.valueOf(asColor(R.color.label_primary, binding.blocIcon.context))
                    )
                }
                else -> {
                    binding.blocIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderViewHolder {

        val binding =
            ProductListLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        // The listener is attached once per holder and receives the icon view itself.
        binding.blocIcon.setOnClickListener {
            iconListener(it)
        }

        return HeaderViewHolder(binding)

    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(label, icon)
    }

    fun updateLabelAndIcon(label: String, icon: RequestIconType) {
        this.label = label
        this.icon = icon
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        return 1
    }
}
