/*
 * Groups contact entries under one section label, keeping the order of the given list.
 */
package com.cynelia.app.models.residence.detail

data class ResidenceContactSection(
    val label: String,
    val list: List<ResidenceContactList>
)
