/*
 * Bundles a message, an action label, a type, an optional click callback and a duration that
 * defaults to 4000.
 */
package com.cynelia.app.models.common.toast

data class ActionGeneric(
    val message: String,
    val action: String,
    val type: ActionGenericType,
    val interaction: ActionGenericListener? = null,
    val duration: Long = 4000L,
) {
    interface ActionGenericListener {
        fun onClick()
    }
}
