/*
 * Events from the bottom tab bar, which consist only of a locale change.
 */
package com.cynelia.app.screen.main

sealed class MainEvent {
    /**
     * The app language changed: the tab pages are built again in the new language.
     */
    data object LocaleChange : MainEvent()
}
