/*
 * Sealed set of screen events; GotoDetail alone carries data, the contact id, while the rest are
 * singletons.
 */
package com.cynelia.app.screen.main.contact

sealed class ContactsEvent {
    data class GotoDetail(val id: Int) : ContactsEvent()

    data object GotoNewContact : ContactsEvent()

    data object ScrollToTop : ContactsEvent()

    data object ReturnToDetail : ContactsEvent()
}
