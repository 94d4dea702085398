/*
 * User actions on the main screen, one object per bottom tab.
 */
package com.cynelia.app.screen.main

sealed class MainInteraction {
    data object OnHome : MainInteraction()
    data object OnProducts: MainInteraction()
    data object OnCart: MainInteraction()
    data object OnContacts: MainInteraction()
    data object OnPlus: MainInteraction()
}
