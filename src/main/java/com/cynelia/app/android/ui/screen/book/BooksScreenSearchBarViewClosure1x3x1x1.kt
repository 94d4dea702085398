/*
 * Draws the filter count as centred, semi-bold text inside a row. The text colour is the current
 * theme mode's neutral white.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.omnesFontFamily

internal class BooksScreenSearchBarViewClosure1x3x1x1(
    private val nbFilters: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The row scope is not used. The count is shown as plain digits, so zero appears as "0"
        // and a negative value keeps its minus sign. The colour is read from the theme composition
        // local, so it updates when that local changes.
        Text(
            text = nbFilters.toString(),
            color = LocalThemeMode.current.neutralWhite,
            fontSize = 11.33.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = omnesFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
