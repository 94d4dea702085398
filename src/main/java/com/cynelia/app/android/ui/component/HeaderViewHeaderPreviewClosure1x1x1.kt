/*
 * Header action handler that ignores every HeaderDataType it receives and returns immediately.
 */
package com.cynelia.app.android.ui.component

import com.cynelia.app.models.header.HeaderDataType

internal object HeaderViewHeaderPreviewClosure1x1x1 : (HeaderDataType) -> Unit {
    override fun invoke(it: HeaderDataType) {
    }
}
