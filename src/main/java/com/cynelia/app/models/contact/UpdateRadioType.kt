/*
 * Three radio constants; they share names with UpdateCheckType but are a separate type.
 */
package com.cynelia.app.models.contact

enum class UpdateRadioType {
    MAILING, EMAILING, MAGAZINE
}
