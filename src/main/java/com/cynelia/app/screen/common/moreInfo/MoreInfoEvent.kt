/*
 * One-shot event the controller sends, asking to open a URL.
 */
package com.cynelia.app.screen.common.moreInfo

sealed class MoreInfoEvent {
  data class OpenBrowser(val url: String): MoreInfoEvent()
}
