/*
 * Sealed set of three action cases; cart and bookmark each carry a selection flag.
 */
package com.cynelia.app.models.form.data

sealed class ActionData {
    data object Trash : ActionData()
    data class Cart(val isSelected:Boolean): ActionData()
    data class Bookmark(val isSelected:Boolean): ActionData()
}
