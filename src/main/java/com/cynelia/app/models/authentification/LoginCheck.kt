/*
 * Pairs a text label with whether it is checked.
 */
package com.cynelia.app.models.authentification

data class LoginCheck(val label: String, val isChecked: Boolean)
