/*
 * Declares how a contact's spouse row is read by contact id and how spouse rows are deleted in
 * bulk.
 */
package com.cynelia.app.storage.contact.spouse

import com.cynelia.app.db.DbContactSpouse

interface ContactSpouseLocalStorage {
    fun getContactSpouseByContactId(contactId: Int): DbContactSpouse?
    fun deleteAllContactSpouseById(ids: List<Int>)
}
