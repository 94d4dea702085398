/*
 * Holds the title, message and action labels for an update prompt; actionSkip may be null.
 */
package com.cynelia.app.models.forceUpdate

data class ForceUpdate(
    val title: String,
    val msg: String,
    val actionUpdate: String,
    val actionSkip: String? = null,
)
