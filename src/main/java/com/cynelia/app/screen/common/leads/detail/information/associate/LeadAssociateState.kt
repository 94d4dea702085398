/*
 * Holds the screen's display strings, the item list and a loading flag.
 */
package com.cynelia.app.screen.common.leads.detail.information.associate

import com.cynelia.app.models.leads.detail.LeadAssociateItem

/**
 * Loading defaults to false, so callers may leave it out.
 */
data class LeadAssociateState(
    val title: String,
    val buttonLabel: String,
    val empty: String,
    val items: List<LeadAssociateItem>,
    val loading: Boolean = false,
)
