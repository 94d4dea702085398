/*
 * Shows the accounts offered on the welcome screen, plus Remove and Add entries, as a ListAdapter
 * that callers fill through submitList and that compares items with WelcomeDiffCallback. Each
 * AccountViewHolder sets its click listener once and, on every bind, stores the MultiAccount in
 * the row's tag, shows or hides the title, and then calls setType to style the photo for that
 * account type. Profile entries are dimmed and show either a circle-cropped remote image loaded by
 * Coil or a tinted default avatar. Remove and Add entries show fixed icons at full opacity.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemAccountBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountType

class WelcomeAdapter(
    private val clickListener: (View) -> Unit,
) : ListAdapter<MultiAccount, WelcomeAdapter.AccountViewHolder>(WelcomeDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // currentList is the list most recently applied by the ListAdapter, so the position
        // indexes the same data that the diff produced.
        holder.bind(currentList[position])
    }

    /**
     * Open base holder whose bind and setType do nothing unless a subclass overrides them.
     */
    open class AccountHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(account: MultiAccount) = Unit
        open fun setType(account: MultiAccount) = Unit
    }

    class AccountViewHolder(
        private val binding: ItemAccountBinding,
        onAccountClickListener: (View) -> Unit,
    ) : AccountHolder(binding.root) {

        /**
         * One transformation per holder, reused for every image load on that row.
         */
        private val circleCropTransformation = CircleCropTransformation()

        init {
            itemView.setOnClickListener {
                // The caller gets the row view and reads the MultiAccount from its tag.
                onAccountClickListener.invoke(itemView)
            }
        }

        override fun bind(account: MultiAccount) {
            itemView.tag = account

            // An empty label collapses the title with GONE, so it takes no space; a recycled row
            // is shown again through the VISIBLE branch.
            if (account.label.isEmpty()) {
                binding.accountTitle.visibility = View.GONE
            } else {
                binding.accountTitle.visibility = View.VISIBLE
                binding.accountTitle.text = account.label
            }

            setType(account)
        }

        override fun setType(account: MultiAccount) {
            when (account.type) {
                MultiAccountType.Profil -> {

                    // Profile rows are half transparent; the other branches set alpha back to 1
                    // because holders are recycled.
                    itemView.alpha = 0.5f

                    // This default applies to the avatar fallback; when an image URL is present,
                    // the next block switches to CENTER_CROP.
                    binding.accountPhoto.scaleType = ImageView.ScaleType.CENTER_INSIDE

                    binding.accountPhoto.apply {

                        if (account.imageUrl.isNotNullOrEmpty()) {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            setBackgroundColor(Color.TRANSPARENT)
                            // Coil shows the avatar while loading and on failure, and crops the
                            // result into a circle.
                            load(account.imageUrl) {
                                placeholder(R.drawable.ic_avatar)
                                error(R.drawable.ic_avatar)
                                transformations(circleCropTransformation)
                            }
                            // The tint is cleared so the loaded photo keeps its colours; the
                            // fallback branch sets a tint again.
                            imageTintList = null
                        } else {
                            setBackgroundResource(R.drawable.bg_circle_grey)
                            setImageResource(R.drawable.ic_avatar)
                            imageTintList = ColorStateList.valueOf(asColor(R.color.label_primary, context))
                        }
                    }
                }

                MultiAccountType.Remove -> {

                    itemView.alpha = 1f

                    // The trash icon is tinted red on a grey circle.
                    ImageViewCompat.setImageTintList(
                        binding.accountPhoto,
                        ColorStateList.valueOf(asColor(R.color.red, itemView.context)),
                    )

                    binding.accountPhoto.run {
                        setBackgroundResource(R.drawable.bg_circle_grey)
                        setImageResource(R.drawable.ic_trash)
                    }
                }

                MultiAccountType.Add -> {

                    itemView.alpha = 1f

                    binding.accountPhoto.run {
                        // The Add entry uses a green rounded background with a plus icon.
                        setBackgroundResource(R.drawable.bg_rounded_green)
                        setImageResource(R.drawable.ic_plus)
                    }
                }
            }
        }
    }
}
