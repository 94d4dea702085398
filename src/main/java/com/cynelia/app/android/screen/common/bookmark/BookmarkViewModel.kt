/*
 * Holds a BookmarkController bound to viewModelScope, so the controller's coroutines are cancelled
 * when the ViewModel is cleared. State and events are read straight from the controller, and
 * interactions are forwarded to it unchanged.
 */
package com.cynelia.app.android.screen.common.bookmark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.bookmarks.BookmarkController
import com.cynelia.app.screen.common.bookmarks.BookmarkEvent
import com.cynelia.app.screen.common.bookmarks.BookmarkInteraction
import com.cynelia.app.screen.common.bookmarks.BookmarkState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class BookmarkViewModel : ViewModel() {
    
    private val controller = BookmarkController(viewModelScope)

    /**
     * Getters delegate on every read, so callers always see the controller's current flows.
     */
    val state: StateFlow<BookmarkState> get() = controller.state
    val event: SharedFlow<BookmarkEvent> get() = controller.event

    fun onInteraction(interaction: BookmarkInteraction) {
        controller.onInteraction(interaction)
    }
}
