/*
 * One entry: its value and labels, an optional counter, styling and enabled flags, and a type of T
 * marking the action.
 */
package com.cynelia.app.models.general.bottomAction

data class BottomActionItem<T : BottomActionType>(
    val value: String,
    val label: String,
    val labelBottom: String? = null,
    val counter: String? = null,
    val isRed: Boolean = false,
    val isButton: Boolean = false,
    val isEnabled: Boolean = true,
    val type: T
)
