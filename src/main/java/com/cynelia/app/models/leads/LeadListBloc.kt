/*
 * Holds lead list items under an integer id, starting open and empty by default.
 */
package com.cynelia.app.models.leads

data class LeadListBloc(
    val id: Int,
    val isClosed: Boolean = false,
    val list: List<LeadListItem> = emptyList(),
)
