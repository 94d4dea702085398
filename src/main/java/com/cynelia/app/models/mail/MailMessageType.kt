/*
 * Single-value enum tagging MailItem.MailMessage entries; MESSAGE is its only constant.
 */
package com.cynelia.app.models.mail

enum class MailMessageType {
    MESSAGE
}
