/*
 * Sealed set of one-off screen events, with OnClose as its only member.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

sealed class MediaRicohEvent {
    data object OnClose : MediaRicohEvent()
}
