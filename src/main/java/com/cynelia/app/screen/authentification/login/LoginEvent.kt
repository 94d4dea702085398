/*
 * Navigation requests LoginController sends: home after sign-in, the multi-account list, back, or
 * the Microsoft sign-in view.
 */
package com.cynelia.app.screen.authentification.login

sealed class LoginEvent {
    /**
     * reset clears the back stack under the main screen.
     */
    data class GotoHome(val reset: Boolean) : LoginEvent()
    data object GotoMultiAccount : LoginEvent()
    data object GotoBack : LoginEvent()
    data object OpenMicrosoft : LoginEvent()
}
