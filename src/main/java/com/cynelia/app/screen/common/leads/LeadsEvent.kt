/*
 * One-shot events for the leads screen: going back, scrolling to top, adding, and opening details,
 * a product or a request by integer id.
 */
package com.cynelia.app.screen.common.leads

sealed class LeadsEvent {
    data object GoBack : LeadsEvent()
    data object ScrollToTop : LeadsEvent()
    data object GotoAdd : LeadsEvent()
    data class GotoDetails(val id: Int) : LeadsEvent()
    data class GotoProduct(val productId: Int) : LeadsEvent()
    data class GotoRequest(val requestId: Int) : LeadsEvent()
}
