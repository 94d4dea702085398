/*
 * The sealed set of user actions on the reminder view: opening a product or closing a reminder,
 * each identified by id.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

sealed class RequestReminderInteraction {
    data class OpenProduct(val productId: Int) : RequestReminderInteraction()
    data class CloseReminder(val reminderId: Int) : RequestReminderInteraction()
}
