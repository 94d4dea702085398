/*
 * Lists the appearance choices (light, dark, system) as selectable cards and passes each card tap,
 * with the tapped view, to one lambda. During bind each holder stores the item's mode in its view
 * tag, so the click handler can tell which mode was picked from the view alone. A selected card
 * shows its mark and uses a green icon tint with primary text colours. Other cards hide the mark
 * but keep its space and fall back to tertiary colours. AppearanceDiffCallback decides which cards
 * rebind when the list changes.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.AppearanceItemBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.models.appearance.AppearanceItem
import com.cynelia.app.models.appearance.AppearanceMode

class AppearanceAdapter(private val clickListener: (View) -> Unit)
    : ListAdapter<AppearanceItem, AppearanceAdapter.AppearanceViewHolder>(AppearanceDiffCallback) {

    /**
     * Generic holder over any view binding; only AppearanceViewHolder is created here.
     */
    open class AppearanceHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: AppearanceItem) {

        }
    }

    class AppearanceViewHolder(private val binding: AppearanceItemBinding,
                         onClickListener: (View) -> Unit
    ) : AppearanceHolder(binding) {
        init {
            binding.root.setOnClickListener {
                onClickListener(it)
            }
        }

        override fun bind(item: AppearanceItem) {
            // The tag holds the mode, not the whole item, so click handlers receive an
            // AppearanceMode.
            super.itemView.tag = item.type

            when (item.type) {
                AppearanceMode.LIGHT -> {
                    binding.picture.setImageResource(R.drawable.appearance_light)
                    binding.icon.setImageResource(R.drawable.ic_light)
                }
                AppearanceMode.DARK -> {
                    binding.picture.setImageResource(R.drawable.appearance_dark)
                    binding.icon.setImageResource(R.drawable.ic_dark)
                }
                AppearanceMode.SYSTEM -> {
                    binding.picture.setImageResource(R.drawable.appearance_auto)
                    binding.icon.setImageResource(R.drawable.ic_auto)
                }
                else -> {
                }
            }
            binding.title.text = item.title
            binding.description.also {
                // A null or empty subtitle collapses the description so that it takes no space.
                if (!item.subTitle.isNullOrEmpty()) {
                    it.visibility = View.VISIBLE
                    it.text = item.subTitle
                } else {
                    it.visibility = View.GONE
                }
            }


            // Every property set in one branch is also set in the other, since a recycled card may
            // have been selected before.
            if (item.isSelect) {
                binding.selected.visibility = View.VISIBLE
                ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(asColor(R.color.green, itemView.context)))
                binding.title.setTextColor(asColor(R.color.label_primary, itemView.context))
                binding.description.setTextColor(asColor(R.color.label_primary, itemView.context))
            } else {
                binding.selected.visibility = View.INVISIBLE
                ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(asColor(R.color.label_tertiary, itemView.context)))
                binding.title.setTextColor(asColor(R.color.label_tertiary, itemView.context))
                binding.description.setTextColor(asColor(R.color.label_tertiary, itemView.context))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppearanceViewHolder {
        return AppearanceViewHolder(
                binding = AppearanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onClickListener = clickListener
        )
    }

    override fun onBindViewHolder(holder: AppearanceViewHolder, position: Int) {
        holder.bind(currentList[position])
    }
}
