/*
 * Groups a list of MailItem values under an integer id.
 */
package com.cynelia.app.models.mail

data class MailBloc(
    val id: Int,
    val list: List<MailItem>,
)
