/*
 * User actions on the request screen: open a listed request item, add a request, or remove one.
 */
package com.cynelia.app.screen.common.leads.detail.request

import com.cynelia.app.models.leads.detail.LeadDetailItem

sealed class LeadRequestInteraction {

    data class OpenRequest(val item: LeadDetailItem.ItemRequest) : LeadRequestInteraction()

    data object AddRequest : LeadRequestInteraction()

    data object RemoveRequest : LeadRequestInteraction()
}
