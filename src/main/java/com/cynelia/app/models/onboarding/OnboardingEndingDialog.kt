package com.cynelia.app.models.onboarding

/**
 * The dialog shown while onboarding ends, for durationMillis.
 */
data class OnboardingEndingDialog(
    val durationMillis: Long,
    val mainText: String,
    val subText: String,
)
