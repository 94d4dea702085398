/*
 * Stores and reads contacts in the SQLDelight user database through the contact and spouse query
 * objects. Each write converts a Contact with ContactLocal and then runs insert-or-replace. Batch
 * saves and deletes run inside a single transaction. getContacts turns a free-text search and a
 * DbContactFilters value into the derived parameters of the getContacts query, adding the current
 * account and agency ids. Reads return DbContact rows directly, or as a Flow that emits again when
 * the query is notified of changes.
 */
package com.cynelia.app.storage.contact

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.db.DbContact
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.db.DbContactQueries
import com.cynelia.app.db.DbContactSpouseQueries
import com.cynelia.app.db.UserDb
import com.cynelia.app.extensions.isEmail
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toGlob
import com.cynelia.app.extensions.toListInt
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetAgencyIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ContactLocalStorageImpl(database: UserDb) : ContactLocalStorage{
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long = queries.count().executeAsOne()

    override fun saveContacts(listContacts: List<Contact>) {
        // saveContact runs inside this transaction, so every contact row and its spouse row are
        // committed together.
        queries.transaction {
            listContacts.forEach {
                saveContact(it)
            }
        }

    }

    override fun saveContact(contact: Contact) {
        queries.insertOrReplace(ContactLocal.toDbContact(contact))
        // The spouse row is keyed by the owning contact's id. A null spouse writes nothing, so any
        // spouse row already stored stays as it is.
        contact.spouse?.let {
            queriesSpouse.insertOrReplace(ContactLocal.toDbContactSpouse(it, contact.id))
        }
    }

    override fun saveContactPartial(contact: Contact) {
        // Keep the partial flag of an already stored contact; new contacts are partial
        val isPartial: Boolean = getContactNullableById(contact.id)?.isPartial ?: true
        // Unlike saveContact, this writes no spouse row.
        queries.insertOrReplace(ContactLocal.toDbContact(contact).copy(isPartial = isPartial))
    }

    override fun getContactIds(offset: Long, limit: Long): List<Int> {
        return queries.getContactIds(offset, limit).executeAsList()
    }

    /**
     * executeAsOne fails when no row matches, so use getContactNullableById when the id may be
     * absent.
     */
    override fun getContactById(id: Int): DbContact = queries.getContactById(id).executeAsOne()

    override fun getContactNullableById(id: Int): DbContact? {
        return queries.getContactById(id).executeAsOneOrNull()
    }

    override fun getCoAgencyNullableById(id: Int, type: Long): DbContact? {
        return queries.getCoagencyById(id, type).executeAsOneOrNull()
    }

    override fun getFlowContactById(id: Int): Flow<DbContact> {
        // The row is mapped on uiDispatcher, and the flow emits again each time the contact table
        // notifies the query.
        return queries.getContactById(id).asFlow().mapToOne(uiDispatcher)
    }

    override fun deleteAllContactById(contactIds: List<Int>) {
        queries.transaction {
            contactIds.forEach {
                queries.deleteContactById(it)
            }
        }
    }

    override fun getContactsAssociate(
        firstname: String,
        lastname: String,
        email: String,
        phone: String,
        mobile: String
    ): List<DbContact> {
        return queries.getContactsAssociate(firstname, lastname, email, phone, mobile).executeAsList()
    }

    override fun getContacts(filter: DbContactFilters, search: String?, offset: Long, limit: Long): List<DbContact> {
        val keyword = search?.trim()
        // For a search of " 06 12 34 ", keyword is "06 12 34", keywordNoSpace is "061234",
        // keywordLike is "06%12%34", and the glob is built from "06*12*34". A null search gives
        // empty strings here.
        val keywordNoSpace = keyword?.replace(" ", "") ?: ""
        val keywordLike = keyword?.replace(" ", "%") ?: ""
        val keywordLikeRegex = (keyword?.replace(" ", "*") ?: "").toGlob()
        val keywordNoSpaceLong = keywordNoSpace.replace(",", ".")
        val isNumeric = if (keyword?.isNumeric() == true) 1L else 0L
        val isEmail = if (keyword?.isEmail() == true) 1L else 0L
        // -1 marks a keyword that is not numeric. A numeric keyword such as "061234" becomes
        // 61234.
        val keywordNoSpaceInt = if (isNumeric == 1L) keywordNoSpace.toInt() else -1
        val keywordNoSpaceLength = keywordNoSpaceLong.length.toLong()
        // Results are ordered by keyword relevance only when the trimmed search is not empty.
        val orderBy = if (keyword?.isNotEmpty() == true) "keyword" else ""
        // -1 stands in when there is no current account.
        val currentAccount = getCurrentAccountIdUseCase.invoke()?.toInt() ?: -1
        val agencyId = getAgencyIdUseCase.invoke()
        // The activity filter holds a JSON int array such as "[1,4]", which decodes to [1, 4]. A
        // null filter gives an empty list.
        val listActivity: List<Int> = filter.activity?.let {
            Json.decodeFromString(
                deserializer = ListSerializer(Int.serializer()),
                string = it
            )
        } ?: listOf()
        val listMailing = filter.mailing.toListInt()
        val listEmailing = filter.emailing.toListInt()
        val listMagazine = filter.magazine.toListInt()
        println(
            "searchContactDB keyword: $keyword keywordNoSpace: $keywordNoSpaceInt keywordNoSpaceStr: $keywordNoSpace " +
                    "keywordLike: $keywordLike " +
                    "keywordLikeRegex: $keywordLikeRegex " +
                    "isNumeric: $isNumeric isEmail: $isEmail orderBy: $orderBy"
        )
        // Each list parameter is passed after its size, and the transaction returns the query's
        // list as its result.
        return queries.transactionWithResult {
            queries.getContacts(
                keyword,
                isEmail,
                keywordNoSpace,
                isNumeric,
                keywordNoSpaceLength,
                keywordNoSpaceInt,
                keywordLikeRegex,
                keywordLike,
                listActivity.size.toLong(),
                listActivity,
                getYesNo(filter.email),
                getYesNo(filter.phone),
                getYesNo(filter.mobile),
                getYesNo(filter.extranet),
                listMailing.size.toLong(),
                listMailing,
                listEmailing.size.toLong(),
                listEmailing,
                listMagazine.size.toLong(),
                listMagazine,
                filter.matrimonialStatus.toLong(),
                filter.maritalStatus.toLong(),
                filter.agency.toLong(),
                filter.company.toLong(),
                filter.user.toLong(),
                orderBy,
                currentAccount,
                agencyId,
                offset,
                limit,
            ).executeAsList()
        }
    }

    /**
     * Maps a tri-state filter to SQL: true gives 1, false gives 0, and null stays null.
     */
    private fun getYesNo(field: Boolean?): Long? {
        return field?.let {
            if (it) 1L else 0L
        }
    }

    /**
     * These fields are set during construction, before any method can run, even though they are
     * declared last.
     */
    private val queries: DbContactQueries = database.dbContactQueries
    private val queriesSpouse: DbContactSpouseQueries = database.dbContactSpouseQueries

    /**
     * Each storage instance creates its own use-case objects, which are read on every getContacts
     * call.
     */
    private val getCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
    private val getAgencyIdUseCase = GetAgencyIdUseCase()
}
