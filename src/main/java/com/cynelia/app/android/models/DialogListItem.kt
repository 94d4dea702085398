/*
 * Immutable dialog list entry; only label is required, and entries default to unselected and
 * enabled.
 */
package com.cynelia.app.android.models

data class DialogListItem(
    val id: String = "",
    val label: String,
    val selected: Boolean = false,
    val enabled: Boolean = true,
    val icon: String? = null,
)
