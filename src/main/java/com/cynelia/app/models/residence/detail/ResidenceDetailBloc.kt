/*
 * Groups detail items under an id, with an optional label that is null unless one is given.
 */
package com.cynelia.app.models.residence.detail

data class ResidenceDetailBloc(
    val id: Int,
    val label: String? = null,
    val items: List<ResidenceDetailItem>
)
