/*
 * Sealed tab kinds, each with a label readable from any tab without first matching its kind.
 */
package com.cynelia.app.models.leads.detail

sealed class LeadDetailTabItem {
    abstract val label: String

    data class Information(override val label: String) : LeadDetailTabItem()
    data class Product(override val label: String) : LeadDetailTabItem()
    data class Request(override val label: String) : LeadDetailTabItem()
}
