/*
 * Immutable snapshot of the residence detail screen: its title, the selected tab and the available
 * tabs.
 */
package com.cynelia.app.screen.common.residences.detail

import com.cynelia.app.models.residence.ResidenceDetailTabItem

data class ResidenceDetailState(
    val title: String,
    val currentTabItem: ResidenceDetailTabItem,
    val listTabItem: List<ResidenceDetailTabItem>,
)
