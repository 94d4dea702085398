/*
 * Seven address contexts, from address, postal code and city to search, filter and edition uses.
 */
package com.cynelia.app.models.location

enum class AddressType {
    ADDRESS,
    POSTAL_CODE,
    CITY,
    CRITERIA_SEARCH,
    REQUEST_FILTER,
    REQUEST_EDITION,
    LEAD_EDITION;
}
