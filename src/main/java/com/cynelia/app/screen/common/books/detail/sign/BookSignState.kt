/*
 * Immutable state pairing header and footer data with a loading flag that defaults to false.
 */
package com.cynelia.app.screen.common.books.detail.sign

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData

data class BookSignState(
    val headerData: HeaderData,
    val footerData: FooterData,
    val loading: Boolean = false
)
