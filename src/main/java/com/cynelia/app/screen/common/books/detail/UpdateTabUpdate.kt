/*
 * Same reducer shape as InformationTabUpdate; listTabItem must contain an Update item, or first
 * throws.
 */
package com.cynelia.app.screen.common.books.detail

/**
 * Selects the Update tab.
 */
internal object UpdateTabUpdate : (BookDetailState) -> BookDetailState {
    override fun invoke(state: BookDetailState) =
        state.copy(currentTabItem = state.listTabItem.first { it is BookDetailTabItem.Update })
}
