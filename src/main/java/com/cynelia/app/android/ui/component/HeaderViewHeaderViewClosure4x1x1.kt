/*
 * Zero-argument callback that reports a click on the captured action type by passing ActionClick
 * with that type's id to the header handler.
 */
package com.cynelia.app.android.ui.component

import com.cynelia.app.models.header.HeaderActionType
import com.cynelia.app.models.header.HeaderDataType

internal class HeaderViewHeaderViewClosure4x1x1(
    private val headerAction: (HeaderDataType) -> Unit,
    private val type: HeaderActionType): () -> Unit {
    override fun invoke() {
        headerAction(HeaderDataType.ActionClick(type.id))
    }
}
