/*
 * Lists the share targets; WHATSAPP is the only value declared.
 */
package com.cynelia.app.models.share

enum class ShareType {
    WHATSAPP
}
