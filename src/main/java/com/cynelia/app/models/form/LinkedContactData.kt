/*
 * Holds a linked contact's title, subtitle, enabled flag and image URL; subtitle and image may be
 * null.
 */
package com.cynelia.app.models.form

data class LinkedContactData(
    val title: String,
    val subTitle: String?,
    val enabled: Boolean,
    val imageUrl: String? = null,
)
