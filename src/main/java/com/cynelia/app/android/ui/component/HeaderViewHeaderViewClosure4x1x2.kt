/*
 * Zero-argument callback with the same behaviour as HeaderViewHeaderViewClosure4x1x1: invoking it
 * sends ActionClick carrying the captured type's id to the handler.
 */
package com.cynelia.app.android.ui.component

import com.cynelia.app.models.header.HeaderActionType
import com.cynelia.app.models.header.HeaderDataType

internal class HeaderViewHeaderViewClosure4x1x2(
    private val headerAction: (HeaderDataType) -> Unit,
    private val type: HeaderActionType
): () -> Unit {
    override fun invoke() {
        headerAction(HeaderDataType.ActionClick(type.id))
    }
}
