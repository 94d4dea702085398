/*
 * Carries an id with a title, a message and two action labels as plain strings.
 */
package com.cynelia.app.models.multiAccount

data class MultiAccountRemove(
    val id: Int,
    val title: String,
    val msg: String,
    val okAction:String,
    val nokAction:String,

)
