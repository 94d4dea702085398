/*
 * A contact entry with a title and flags for phone, mobile and mail.
 */
package com.cynelia.app.models.request.detail

data class RequestContact(
    val title: String,
    val hasPhone: Boolean,
    val hasMobile: Boolean,
    val hasMail: Boolean
)
