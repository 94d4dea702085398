/*
 * Implements spouse storage over the generated spouse queries. The lookup hands back the row
 * directly, and the bulk delete runs one delete per id inside a single transaction.
 */
package com.cynelia.app.storage.contact.spouse

import com.cynelia.app.db.DbContactSpouse
import com.cynelia.app.db.DbContactSpouseQueries

class ContactSpouseLocalStorageImpl(private val queries: DbContactSpouseQueries) : ContactSpouseLocalStorage {

    override fun getContactSpouseByContactId(contactId: Int): DbContactSpouse? {
        // executeAsOneOrNull gives null when no row matches and throws when more than one does.
        return queries.getSouseByContactId(contactId).executeAsOneOrNull()
    }

    override fun deleteAllContactSpouseById(ids: List<Int>) {
        queries.transaction {
            ids.forEach { contactId ->
                queries.deleteContactSpouseByContactId(contactId)
            }
        }
    }
}
