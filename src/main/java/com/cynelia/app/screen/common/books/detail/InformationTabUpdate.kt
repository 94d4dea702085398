/*
 * A state reducer; first throws NoSuchElementException when listTabItem holds no Information item,
 * so that tab must exist.
 */
package com.cynelia.app.screen.common.books.detail

/**
 * Selects the Information tab.
 */
internal object InformationTabUpdate : (BookDetailState) -> BookDetailState {
    override fun invoke(state: BookDetailState) =
        state.copy(currentTabItem = state.listTabItem.first { it is BookDetailTabItem.Information })
}
