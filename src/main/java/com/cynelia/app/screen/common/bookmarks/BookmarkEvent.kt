/*
 * One-shot outcomes of the bookmark screen: mail the listed product ids, open one product's
 * details, or go back.
 */
package com.cynelia.app.screen.common.bookmarks

sealed class BookmarkEvent {
	data class SendMail(val productList: List<Int>): BookmarkEvent()
	data class GotoDetails(val id: Int): BookmarkEvent()
	data object Back: BookmarkEvent()
}
