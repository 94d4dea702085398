/*
 * Editor inputs: Close discards pending edits, and Validate carries raw, possibly quoted,
 * URL-encoded HTML.
 */
package com.cynelia.app.screen.common.dialogs.mail.edition

sealed class DialogMailEditionInteraction {

    data object Close : DialogMailEditionInteraction()

    data class Validate(
        val htmlContent: String,
    ) : DialogMailEditionInteraction()

}
