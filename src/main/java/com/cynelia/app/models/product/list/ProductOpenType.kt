/*
 * Gives each constant a text key and its own Int shared flow, built once when the enum loads and
 * kept for the whole process; with no replay or buffer, values emitted while nothing collects are
 * lost.
 */
package com.cynelia.app.models.product.list

import kotlinx.coroutines.flow.MutableSharedFlow

enum class ProductOpenType(val field: String, val flowId: MutableSharedFlow<Int> = MutableSharedFlow()) {
    DEFAULT(""),
    HISTORIC_EDIT("product_historic_edit"),
    LEAD_EDIT("product_lead_edit"),
    BOOK_EDIT("product_lead_edit"),
    PROGRAM(""),
    AGREEMENTS_ALL(""),
    AGREEMENTS_EXPIRED(""),
    AGREEMENTS_EXPIRED_SOON(""),
    SEARCH_ALL_PRODUCTS(""),
    SEARCH_TOTAL_PENDING(""),
    SEARCH_TOTAL_PENDING_APPROVAL(""),
    PREFILTERED("")
}
