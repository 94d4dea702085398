/*
 * Contract for the local contact store, where writes take Contact models, reads return DbContact
 * rows, and a single-contact lookup is also offered as a Flow.
 */
package com.cynelia.app.storage.contact

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.db.DbContact
import com.cynelia.app.db.DbContactFilters
import kotlinx.coroutines.flow.Flow

interface ContactLocalStorage {
    fun clear()
    fun saveContact(contact: Contact)
    fun saveContactPartial(contact: Contact)
    fun saveContacts(listContacts: List<Contact>)
    fun getContactIds(offset: Long, limit: Long): List<Int>
    fun getCoAgencyNullableById(id: Int, type: Long): DbContact?
    fun getContactNullableById(id: Int): DbContact?
    fun getContactById(id: Int): DbContact
    fun deleteAllContactById(contactIds: List<Int>)
    /**
     * Offset and limit page the filtered results, and the keyword may be null.
     */
    fun getContacts(filters: DbContactFilters, keyword: String?, offset: Long, limit: Long): List<DbContact>
    fun getContactsAssociate(firstname: String, lastname: String, email: String, phone: String, mobile: String): List<DbContact>
    fun count(): Long
    fun getFlowContactById(id: Int): Flow<DbContact>
}
