/*
 * Arranges a list into rows of a fixed number of equal-width cells, stacked top to bottom, with
 * the caller's composable drawing each item. Items fill row-major: row r, column c shows data[r *
 * columns + c]. The last row is padded with empty weighted boxes so its cells keep the same width
 * as the rows above, and vertical spacing is inserted only between rows.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun <T> VerticalGrid(
    modifier: Modifier,
    columns: Int,
    data: List<T>,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    itemContent: @Composable (T) -> Unit
) {
    Box(modifier) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Ceiling division: 7 items in 3 columns give 2 full rows plus 1 partial row, so 3
            // rows; an empty list gives 0 rows and draws nothing.
            val totalRows = (data.size / columns) + if (data.size % columns > 0) 1 else 0
            for (row in 0 until totalRows) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        ,
                    horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    for (column in 0 until columns) {
                        val index = row * columns + column
                        if (index < data.size) {
                            // Weight 1 splits the width left after horizontal spacing equally
                            // among all cells, whether filled or empty.
                            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                                val item = data[index]
                                itemContent(item)
                            }
                        } else {
                            // Empty cell to make sure the last row is aligned
                            Box(Modifier.weight(1f))
                        }
                    }
                }
                // Skipping this after the last row leaves no trailing gap below the grid.
                if (row < totalRows - 1) {
                    Spacer(
                        Modifier
                            .height(verticalSpacing)
                            ,
                    )
                }
            }
        }
    }
}
