/*
 * The sealed set of one-off events the reminder screen emits. Its only case opens a product by id.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

sealed class RequestReminderEvent {
    data class OpenProduct(val productId: Int) : RequestReminderEvent()
}
