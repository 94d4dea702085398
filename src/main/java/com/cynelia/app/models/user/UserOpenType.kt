/*
 * Each constant pairs a field string, which is empty for several, with its own Int flow that
 * emitters and collectors share through the enum singleton.
 */
package com.cynelia.app.models.user

import kotlinx.coroutines.flow.MutableSharedFlow

enum class UserOpenType(
    val field: String,
    val flowId: MutableSharedFlow<Int> = MutableSharedFlow()
) {
    REQUEST_EDIT("user_request_edit"),
    REQUEST_FILTER(""),
    LEAD_FILTER("user_lead_filter"),
    CALENDAR_EDIT("user_calendar_guest"),
    ADVANCED_SEARCH(""),
    PRODUCT_GENERAL(""),
    HISTORIC_EDIT("user_historic_edit"),
    LEAD_EDIT("user_lead_edit"),
    HOME_SHORTCUT(""),
    BOOKS_FILTER(""),
    BOOK_EDIT(""),
    DEFAULT("")
}
