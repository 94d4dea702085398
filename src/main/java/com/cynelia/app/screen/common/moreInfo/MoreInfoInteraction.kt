/*
 * User input the controller handles: only header taps, carrying their type.
 */
package com.cynelia.app.screen.common.moreInfo

import com.cynelia.app.models.header.HeaderDataType

sealed class MoreInfoInteraction {
  data class OnHeader(val type: HeaderDataType): MoreInfoInteraction()
}
