/*
 * Display texts for the welcome screen, each resolved from a dictionary label by the controller.
 */
package com.cynelia.app.screen.authentification.welcome

data class WelcomeState(
    val title : String,
    val subTitle : String,
    val buttonStart : String,
    val buttonAccount : String,
)
