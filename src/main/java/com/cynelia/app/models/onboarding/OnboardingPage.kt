package com.cynelia.app.models.onboarding

/**
 * One onboarding page: its kind, title and text.
 */
data class OnboardingPage(
    val type: PageType,
    val title: String,
    val text: String,
)
