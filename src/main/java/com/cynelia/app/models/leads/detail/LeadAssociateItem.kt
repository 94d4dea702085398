/*
 * Value holder for one associated entry: an integer id and three strings.
 */
package com.cynelia.app.models.leads.detail

data class LeadAssociateItem(
    val id: Int,
    val name: String,
    val info: String,
    val button: String
)
