/*
 * Defines search screen events, of which GotoBack is the only one.
 */
package com.cynelia.app.screen.main.home.search

sealed class SearchEvent {
    data object GotoBack : SearchEvent()
}
