/*
 * Four toggle constants: an OTHER_FIELD/LESS_FIELD pair, then the same pair suffixed
 * SECOND_CONTACT.
 */
package com.cynelia.app.models.contact

enum class UpdateToggleType {
    OTHER_FIELD, LESS_FIELD, OTHER_FIELD_SECOND_CONTACT, LESS_FIELD_SECOND_CONTACT
}
