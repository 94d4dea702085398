/*
 * A login account's user name and an optional picture string, null by default.
 */
package com.cynelia.app.models.authentification

data class LoginAccount (val userName: String, val userPicture: String?=null)
