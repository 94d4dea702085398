/*
 * Keeps one SearchController running on viewModelScope, so its work ends when the ViewModel is
 * cleared. It passes that controller's state and event flows and its interaction entry point
 * straight through to the screen.
 */
package com.cynelia.app.android.screen.main.home.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.home.search.SearchController
import com.cynelia.app.screen.main.home.search.SearchEvent
import com.cynelia.app.screen.main.home.search.SearchInteraction
import com.cynelia.app.screen.main.home.search.SearchState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class SearchViewModel : ViewModel() {
    val controller = SearchController(scope = viewModelScope)

    val state: StateFlow<SearchState> get() = controller.state
    val event: SharedFlow<SearchEvent> get() = controller.event

    fun onInteraction(interaction: SearchInteraction) = controller.onInteraction(interaction = interaction)
}
