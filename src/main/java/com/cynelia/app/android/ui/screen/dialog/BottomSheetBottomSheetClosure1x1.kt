/*
 * Holds a Compose SheetState and, when invoked as a suspend function, suspends until that state's
 * hide() call returns.
 */
package com.cynelia.app.android.ui.screen.dialog

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetBottomSheetClosure1x1(
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }

}
