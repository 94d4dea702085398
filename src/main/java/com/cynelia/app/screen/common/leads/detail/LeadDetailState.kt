/*
 * Immutable screen state replaced through copy; tab reducers take currentTabItem from listTabItem,
 * and step holds a display label.
 */
package com.cynelia.app.screen.common.leads.detail

import com.cynelia.app.models.leads.detail.LeadContact
import com.cynelia.app.models.leads.detail.LeadDetailTabItem

data class LeadDetailState(
    val contact: LeadContact,
    val step: String,

    val currentTabItem: LeadDetailTabItem,
    val listTabItem: List<LeadDetailTabItem>
)
