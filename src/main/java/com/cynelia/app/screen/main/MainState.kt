/*
 * Main screen state: the selected tab and every tab shown.
 */
package com.cynelia.app.screen.main

import com.cynelia.app.models.main.BottomItem

data class MainState(
    val currentItem: BottomItem,
    val listBottomItem: List<BottomItem>,
)
