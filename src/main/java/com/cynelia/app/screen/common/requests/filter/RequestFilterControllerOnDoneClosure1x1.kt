/*
 * Yields the filter close event each time it is invoked.
 */
package com.cynelia.app.screen.common.requests.filter

import com.cynelia.app.screen.common.filter.FilterEvent

internal object RequestFilterControllerOnDoneClosure1x1 : () -> FilterEvent {

    override fun invoke(): FilterEvent = FilterEvent.Close

}
