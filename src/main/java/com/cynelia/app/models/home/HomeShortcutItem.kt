/*
 * Data for one home shortcut; the loading and shimmer flags default to false.
 */
package com.cynelia.app.models.home

data class HomeShortcutItem(
    val type: HomeShortcutType,
    val color: HomeShortcutColor,
    val counter: String,
    val label: String,
    val isLoading: Boolean = false,
    val isShimmer: Boolean = false
)
