/*
 * Zero-argument callback that forwards a Close event to the wrapped header action handler whenever
 * invoked.
 */
package com.cynelia.app.android.ui.component

import com.cynelia.app.models.header.HeaderDataType

internal class HeaderViewHeaderViewClosure3x1x1x1(private val headerAction: (HeaderDataType) -> Unit): () -> Unit {
    override fun invoke() {
        headerAction(HeaderDataType.Close)
    }
}
