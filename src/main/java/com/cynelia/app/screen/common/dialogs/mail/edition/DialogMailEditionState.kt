/*
 * Editor view state, built once from dictionary labels and the initial HTML.
 */
package com.cynelia.app.screen.common.dialogs.mail.edition

data class DialogMailEditionState(
    val screenLabel: String,
    val actionLabel: String,
    val htmlContent: String,
)
