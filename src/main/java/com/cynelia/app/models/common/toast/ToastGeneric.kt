/*
 * Plain toast with a message, a category and a duration that defaults to 4000, without any action.
 */
package com.cynelia.app.models.common.toast

data class ToastGeneric(
    val message: String,
    val type: ToastGenericType,
    val duration: Long = 4000L,
)
