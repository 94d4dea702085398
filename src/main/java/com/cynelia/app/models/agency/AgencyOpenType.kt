/*
 * Lists agency open contexts, each pairing a string key with its own integer shared flow.
 */
package com.cynelia.app.models.agency

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Default shared flow has no replay, so ids emitted without collectors are lost.
 */
enum class AgencyOpenType (val field: String, val flowId: MutableSharedFlow<Int> = MutableSharedFlow()) {
    REQUEST_FILTER("agency_request_filter"),
    LEAD_FILTER("agency_lead_filter"),
    ADVANCED_SEARCH("agency_advanced_search"),
    HISTORIC_EDIT("agency_historic_edit"),
    HOME_SHORTCUT("agency_home_shortcut"),
    DEFAULT("")
}
