/*
 * Eight check constants; MAILING, EMAILING and MAGAZINE also exist in UpdateRadioType.
 */
package com.cynelia.app.models.contact

enum class UpdateCheckType {
    EMAIL, PHONE, MOBILE, EXTRANET, MAILING, EMAILING, MAGAZINE, ACTIVE
}
