package com.cynelia.app.screen.common.filter

/**
 * Sent when the filter screen should go away (closed, or filters applied).
 */
sealed class FilterEvent {
    data object Close : FilterEvent()
}
