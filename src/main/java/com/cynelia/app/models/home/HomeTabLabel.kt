package com.cynelia.app.models.home

/**
 * Name and type shown on one tab of the home top bar.
 */
data class HomeTabLabel(
    val name: String,
    val type: String,
)
