/*
 * Closed set of five tab variants, so a when over it can be exhaustive without an else branch.
 */
package com.cynelia.app.models.request.detail

sealed class RequestDetailTabItem() {
    /**
     * Every variant overrides this, so callers read the label without matching the subtype.
     */
    abstract val label: String

    data class Update(override val label: String) : RequestDetailTabItem()
    data class Extranet(override val label: String) : RequestDetailTabItem()
    data class Request(override val label: String) : RequestDetailTabItem()
    data class Reminder(override val label: String) : RequestDetailTabItem()
    data class Historic(override val label: String) : RequestDetailTabItem()
}
