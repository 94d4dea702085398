/*
 * Two nested enums implement TypoSet, so each constant is a TypoSet.
 */
package com.cynelia.app.models.form

interface TypoSet {
    enum class Omnes: TypoSet {LIGHT, REGULAR, MEDIUM, SEMI_BOLD}
    enum class Paralucent: TypoSet {SEMI_BOLD}
}
