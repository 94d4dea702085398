/*
 * Immutable home screen state: title, search placeholder, picture and items are required, while
 * loading starts false, sheet null and both counters zero.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.home.HomeItem

data class HomeState(
    val title: String,
    val fastSearchPlaceHolder: String,
    val userPicture: String,
    val items: List<HomeItem>,
    val loading: Boolean = false,
    val sheet: SheetData? = null,
    val calendarCounter: Int = 0,
    val notificationCounter: Int = 0,
)
