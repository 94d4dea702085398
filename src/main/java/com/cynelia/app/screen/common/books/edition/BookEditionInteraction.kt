/*
 * User interactions the screen can report, each wrapping the header or footer action type that was
 * triggered.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

sealed class BookEditionInteraction {
    data class OnHeader(val type: HeaderDataType) : BookEditionInteraction()
    data class OnFooter(val type: FooterDataType) : BookEditionInteraction()
}
