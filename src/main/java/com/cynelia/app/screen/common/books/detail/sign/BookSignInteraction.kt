/*
 * Events a screen sends up: a header or footer action, each tagged with its data type.
 */
package com.cynelia.app.screen.common.books.detail.sign

import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

sealed class BookSignInteraction {
    data class OnHeader(val type: HeaderDataType): BookSignInteraction()
    data class OnFooter(val type: FooterDataType): BookSignInteraction()
}
