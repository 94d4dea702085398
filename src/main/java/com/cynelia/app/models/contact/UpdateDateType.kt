/*
 * Two date constants: BIRTHDATE and its _SC counterpart.
 */
package com.cynelia.app.models.contact

enum class UpdateDateType {
    BIRTHDATE, BIRTHDATE_SC
}
