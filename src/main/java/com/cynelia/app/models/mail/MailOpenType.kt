/*
 * Enumerates two open modes, DEFAULT and WHATSAPP, as a fixed closed set.
 */
package com.cynelia.app.models.mail

enum class MailOpenType {
    DEFAULT, WHATSAPP
}
