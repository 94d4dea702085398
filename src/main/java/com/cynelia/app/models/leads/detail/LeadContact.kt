/*
 * Pairs a title string with a ref string, with no logic of its own.
 */
package com.cynelia.app.models.leads.detail

data class LeadContact(
    val title: String,
    val ref: String
)
