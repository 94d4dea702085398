/*
 * Screen state holding just the modal header built from the title.
 */
package com.cynelia.app.screen.common.moreInfo

import com.cynelia.app.models.header.HeaderData

data class MoreInfoState(
  val headerData: HeaderData,
)
