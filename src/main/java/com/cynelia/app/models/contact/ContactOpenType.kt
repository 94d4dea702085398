/*
 * Enumerates contact opening types, each with a field key and its own event flow.
 */
package com.cynelia.app.models.contact

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Each constant gets a separate MutableSharedFlow with no replay or buffer, so an emit with no
 * collectors is dropped.
 */
enum class ContactOpenType(val field: String, val flowId: MutableSharedFlow<Int> = MutableSharedFlow()) {
    PRODUCT("contact_product"),
    HISTORIC("contact_historic"),
    LINK_CONTACT("contact_link"),
    REQUEST("contact_request"),
    EVENT("contact_event"),
    MAIL("contact_mail"),
    MOBILE("contact_mobile"),
    CO_AGENCY_ALL("co_agency_all"),
    CO_AGENCY_PRODUCT("co_agency_product"),
    CO_AGENCY_REQUEST("co_agency_request"),
    HOME_SHORTCUT("contact_home_shortcut"),
    /**
     * BOOK reuses HOME_SHORTCUT's field, so a lookup by field cannot tell them apart.
     */
    BOOK("contact_home_shortcut"),
    DEFAULT("")
}
