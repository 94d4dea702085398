/*
 * Lists the interactions as a sealed hierarchy, so a `when` over them can be exhaustive;
 * argument-free cases are singleton objects, others data classes carrying an Int.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

sealed class RequestCrossingsInteraction {
    data object Back : RequestCrossingsInteraction()
    data object OpenFilters : RequestCrossingsInteraction()
    data object Refresh : RequestCrossingsInteraction()
    data object SelectAll : RequestCrossingsInteraction()
    data object OpenSendType : RequestCrossingsInteraction()
    data class OpenProduct(val productId: Int) : RequestCrossingsInteraction()

    /**
     * Carries an index rather than a product id, unlike OpenProduct.
     */
    data class OnValidateProduct(val index: Int) : RequestCrossingsInteraction()
    data class OnDenyProduct(val index: Int) : RequestCrossingsInteraction()
    data object Validate : RequestCrossingsInteraction()
}
