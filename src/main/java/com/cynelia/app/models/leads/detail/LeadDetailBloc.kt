/*
 * Groups a list of LeadDetailItem under an id; label defaults to null and hasBg to true.
 */
package com.cynelia.app.models.leads.detail

data class LeadDetailBloc(
    val id: Int,
    val label: String? = null,
    val hasBg: Boolean = true,
    val items: List<LeadDetailItem>
)
