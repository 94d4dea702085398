/*
 * Constants naming editable text fields, kept in one enum.
 */
package com.cynelia.app.models.contact

enum class UpdateEditType {
    NAME, TVA, LAST_NAME, FIRST_NAME, EMAIL, MOBILE, PROFESSION, BIRTHPLACE, TAXCODE, ADDRESS, ADDRESS_2, POSTAL_CODE, CITY, PHONE, COMMENT,
    /**
     * Repeats seven constants from the line above with an _SC suffix.
     */
    LAST_NAME_SC, FIRST_NAME_SC, EMAIL_SC, MOBILE_SC, PROFESSION_SC, BIRTHPLACE_SC, TAXCODE_SC
}
