/*
 * Connects a SearchListController to the Android ViewModel lifecycle. The ViewModel keeps no state
 * of its own: it reads state and event straight from the controller and passes each interaction to
 * it. The nested Factory builds every ViewModel it creates from the same controller instance and
 * ignores the requested modelClass.
 */
package com.cynelia.app.android.screen.main.home.search.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.screen.main.home.search.list.SearchListController
import com.cynelia.app.screen.main.home.search.list.SearchListEvent
import com.cynelia.app.screen.main.home.search.list.SearchListInteraction
import com.cynelia.app.screen.main.home.search.list.SearchListState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class SearchListViewModel(
    private val controller: SearchListController,
) : ViewModel() {

    val state: StateFlow<SearchListState> get() = controller.state
    val event: SharedFlow<SearchListEvent> get() = controller.event

    fun onInteraction(interaction: SearchListInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val controller: SearchListController,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchListViewModel(
            controller = controller,
        ) as T
    }
}
