/*
 * Enumerates six input kinds, from free text and messages to OTP, integer, name and password.
 */
package com.cynelia.app.models.form

enum class InputSet {
    TEXT, MESSAGE, OTP, INTEGER, NAME, PASSWORD
}
