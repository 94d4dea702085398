/*
 * Kinds of mail edit; OBJECT is the only constant.
 */
package com.cynelia.app.models.mail

enum class MailEditType {
    OBJECT
}
