/*
 * Pages are identified by their type, so pages of the same type cannot be told apart; equals
 * decides whether a matched page is rebound.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.onboarding.OnboardingPage

object OnboardingDiffCallback : DiffUtil.ItemCallback<OnboardingPage>() {

    override fun areItemsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage): Boolean =
        oldItem == newItem
}
