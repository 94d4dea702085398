/*
 * Declares a sealed set of immutable row kinds, so a when over LeadDetailItem can be exhaustive
 * and adding a variant makes every such when handle it.
 */
package com.cynelia.app.models.leads.detail

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.leads.LeadContactType
import com.cynelia.app.models.request.RequestStatus

sealed class LeadDetailItem {
    /**
     * openUserId defaults to null, so rows built without it carry no user id.
     */
    data class ItemValue(val label: String, val value: String, val openUserId: Int? = null) : LeadDetailItem()
    data class ItemVertical(val label: String, val value: String, val type: LeadContactType) : LeadDetailItem()
    data class ItemAdd(val label: String) : LeadDetailItem()
    data class ItemMessage(val label: String, val value: String) : LeadDetailItem()
    data class ItemButton(val label: String, val isClosed: Boolean) : LeadDetailItem()
    /**
     * A row built with no size argument gets a size of 16.
     */
    data class ItemSpace(val size: Int = 16) : LeadDetailItem()
    /**
     * As a data object, there is only one instance, shared by every use.
     */
    data object ItemSeparator : LeadDetailItem()
    data class ItemContact(val label: String) : LeadDetailItem()
    data class ItemRequest(
        val label: String,
        val contact: String,
        val category: String,
        val features: List<Choice>,
        val price: String,
        val userName: String,
        val userDate: String,
        val crossingCntCompany: String?,
        val crossingCntCompanyAll: String?,
        val status: RequestStatus
    ) : LeadDetailItem()
}
