/*
 * Produces FilterEvent.Close on every call, so finishing the filter closes it.
 */
package com.cynelia.app.screen.main.products.filter

import com.cynelia.app.screen.common.filter.FilterEvent

internal object ProductFilterControllerOnDoneClosure1x1 : () -> FilterEvent {
    override fun invoke(): FilterEvent = FilterEvent.Close
}
