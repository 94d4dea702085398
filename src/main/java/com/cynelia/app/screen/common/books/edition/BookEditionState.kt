/*
 * Render state holding header and footer data plus a loading flag that starts false.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData

data class BookEditionState(
    val headerData: HeaderData,
    val footerData: FooterData,
    val loading: Boolean = false,
)
