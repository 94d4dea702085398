/*
 * Events the user list screen sends once each: closing the screen, or opening a user's details by
 * id.
 */
package com.cynelia.app.screen.common.users

/**
 * One-shot navigation events of the user list screen.
 */
sealed class UserEvent {
    data object GoBack : UserEvent()
    data class GotoDetails(val id: Int) : UserEvent()
}
