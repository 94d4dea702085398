/*
 * Sign screen events, where Close, a stateless singleton, is the only one.
 */
package com.cynelia.app.screen.common.books.detail.sign

sealed class BookSignEvent {
    data object Close: BookSignEvent()
}
