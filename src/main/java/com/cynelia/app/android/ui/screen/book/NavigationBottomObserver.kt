/*
 * Wraps lastVisibleItems in a snapshotFlow, which emits again when the Compose state it reads
 * gives a new value, and feeds NavigationBottomCollector.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.runtime.snapshotFlow

internal class NavigationBottomObserver(
    private val fragment: BooksFragment
) {
    suspend operator fun invoke() {
        snapshotFlow { fragment.lastVisibleItems() }
            .collect(NavigationBottomCollector(fragment))
    }
}
