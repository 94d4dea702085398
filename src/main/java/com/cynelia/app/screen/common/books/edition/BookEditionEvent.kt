/*
 * Events the controller sends out; Back is the only case declared.
 */
package com.cynelia.app.screen.common.books.edition

sealed class BookEditionEvent {
    data object Back: BookEditionEvent()
}
