/*
 * Holds a BooksController built with viewModelScope and the given BooksOpenType, exposes its state
 * and event flows, and passes each BooksInteraction straight to it. Work launched in
 * viewModelScope is cancelled when the ViewModel is cleared. The nested Factory captures the open
 * type so the ViewModel can be built with a constructor argument.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.screen.common.books.BooksController
import com.cynelia.app.screen.common.books.BooksEvent
import com.cynelia.app.screen.common.books.BooksInteraction
import com.cynelia.app.screen.common.books.BooksState
import com.cynelia.app.screen.common.books.filters.BookFilterController
import com.cynelia.app.screen.common.filter.FilterController
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

public class BooksViewModel(
    private val openType: BooksOpenType,
) : ViewModel() {
    public val controller: BooksController = BooksController(scope= this.viewModelScope, openType= openType)

    public val state: StateFlow<BooksState>
        get() = this.controller.state

    public val event: SharedFlow<BooksEvent>
        get() = this.controller.event

    public val filterController: FilterController
        get() = BookFilterController(scope= this.viewModelScope, openType= openType)

    public fun onInteraction(interaction: BooksInteraction) {
        this.controller.onInteraction(interaction)
    }

    public class Factory : ViewModelProvider.Factory {
        public val openType: BooksOpenType

        public constructor(openType: BooksOpenType) : super() {
            this.openType = openType
        }

        /**
         * modelClass is not consulted, and a BooksViewModel is returned for any requested class.
         */
        public override fun <T : ViewModel> create(modelClass: Class<T>): T = BooksViewModel(openType= this.openType) as T
    }
}
