/*
 * Composes a single horizontal row from the BooksState captured at construction. It reads its
 * colours from LocalThemeMode, so it must run inside DeviceThemeModeProvider to get the night
 * palette.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.screen.common.books.BooksState

/**
 * Title of the register list: its name, then the count of entries when known.
 */
internal class BooksScreenBooksScreenClosure1x1x1(private val state: BooksState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // CenterVertically lines up the 16 sp title with the 14 sp counter, even though their line
        // heights differ (22 and 20 sp).
        Row(horizontalArrangement = Arrangement.spacedBy(spaceXS), verticalAlignment = Alignment.CenterVertically) {
            Text(text = state.title, color = LocalThemeMode.current.labelPrimaryDark, style = bodyLSemiBold)
            // A null counter drops the second Text, leaving the title as the only child, so
            // spacedBy adds no gap.
            state.counter?.let {
                Text(text = it, color = LocalThemeMode.current.labelSecondary, style = bodyMRegular)
            }
        }
    }
}
