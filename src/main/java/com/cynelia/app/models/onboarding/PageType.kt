/*
 * Plain enum of the three onboarding pages, each named by what its page presents.
 */
package com.cynelia.app.models.onboarding

/**
 * The onboarding pages.
 */
enum class PageType {
    SORT_AND_SEARCH,
    OFFLINE_MODE,
    ENABLE_NOTIFICATIONS,
}
