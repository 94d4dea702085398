/*
 * Screen state: the dictionary title plus mode items, empty until first loaded.
 */
package com.cynelia.app.screen.common.appearance

import com.cynelia.app.models.appearance.AppearanceItem

data class AppearanceState(
    val title: String,
    val items: List<AppearanceItem>
)
