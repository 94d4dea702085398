/*
 * Immutable value pairing a title with flags for which contact channels exist.
 */
package com.cynelia.app.screen.common.books.detail

data class BookContact(
    val title: String,
    val hasPhone: Boolean,
    val hasMobile: Boolean,
    val hasMail: Boolean
)
