package com.cynelia.app.screen.main.home.calendar

import com.cynelia.app.models.home.HomeItem

/**
 * The item to scroll to is passed unchanged inside the scroll event.
 */
internal class CalendarsControllerScrollToItemClosure2(private val item: HomeItem) : () -> CalendarsEvent {
    override fun invoke(): CalendarsEvent = CalendarsEvent.ScrollToItem(item = item)
}
