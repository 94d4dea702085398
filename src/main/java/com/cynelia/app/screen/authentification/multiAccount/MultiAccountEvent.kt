/*
 * Closed set of events the controller sends: go back, open login with a given type, or reset.
 */
package com.cynelia.app.screen.authentification.multiAccount

import com.cynelia.app.models.authentification.LoginOpenType

sealed class MultiAccountEvent {
    data object GoBack : MultiAccountEvent()
    data class GotoLogin(val type: LoginOpenType) : MultiAccountEvent()
    data object Reset : MultiAccountEvent()
}
