/*
 * Shows onboarding pages from a ListAdapter diffed with OnboardingDiffCallback; title and text
 * come from each page, while the icon and frame images are looked up in listFilenames by adapter
 * position.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.OnboardingPageBinding
import com.cynelia.app.models.onboarding.OnboardingPage
import com.cynelia.app.models.onboarding.PageType

class OnboardingTabAdapter : ListAdapter<OnboardingPage, OnboardingTabAdapter.OnboardingPageViewHolder>(
    OnboardingDiffCallback
) {

    companion object Filenames {
        /**
         * Each triple pairs a PageType with an icon and a frame drawable; only the order is used
         * here, because binding indexes this list by position.
         */
        val listFilenames = listOf(
            Triple(PageType.SORT_AND_SEARCH, R.drawable.ic_products, R.drawable.onboarding_frame_sort),
            Triple(PageType.OFFLINE_MODE, R.drawable.ic_no_wifi, R.drawable.onboarding_frame_offline)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingPageViewHolder {
        val binding = OnboardingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnboardingPageViewHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: OnboardingPageViewHolder, position: Int) {
        val page = currentList[position]
        holder.binding.apply {
            title.text = page.title
            text.text = page.text

            // position must stay below listFilenames.size (2): position 0 gets the products icon
            // and sort frame, and position 1 gets the no-wifi icon and offline frame, whatever the
            // page's type.
            icon.setBackgroundResource(listFilenames[position].second)
            frame.setImageResource(listFilenames[position].third)
        }
    }

    class OnboardingPageViewHolder(val binding: OnboardingPageBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)
}
