/*
 * The two user choices on the welcome screen that the controller reacts to.
 */
package com.cynelia.app.screen.authentification.welcome

sealed class WelcomeInteraction {
    data object Start : WelcomeInteraction()
    data object Account : WelcomeInteraction()

}
