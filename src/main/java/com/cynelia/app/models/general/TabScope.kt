/*
 * Maps each tab scope to the bracketed search parameter key it uses, such as search[user].
 */
package com.cynelia.app.models.general

enum class TabScope(val search: String) {
    USER("search[user]"),
    AGENCY("search[agency]"),
    COMPANY("search[company]"),
    BRAND("search[brand]"),
    NETWORK("search[network]");
}
