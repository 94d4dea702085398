package com.cynelia.app.storage.book

import com.cynelia.app.datas.manager.local.BookLocal
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.db.DbBook
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.db.DbBookProperty
import com.cynelia.app.db.DbBookPropertyQueries
import com.cynelia.app.db.DbBookQueries
import com.cynelia.app.db.UserDb
import com.cynelia.app.extensions.isEmail
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toGlob
import com.cynelia.app.extensions.toListInt

class BookLocalStorageImpl(database: UserDb) : BookLocalStorage {

    private val queries = database.dbBookQueries
    private val propertyQueries = database.dbBookPropertyQueries


    /**
     * Sauvegarde un livre local et sa propriété associée.
     *
     * Cette méthode convertit un objet [Book] au format [DbBook] et sa propriété éventuelle
     * au format [DbBookProperty] avant de les insérer ou mettre à jour dans la base de données.
     * Les opérations sont effectuées dans une transaction.
     *
     * @param book L'objet [Book] contenant les informations à sauvegarder localement.
     */
    override fun saveBook(book: Book) {
        // The book row and its property row are written together, so a failure leaves neither half
        // saved.
        queries.transaction {
            queries.insertOrReplace(BookLocal.toDbBook(book))
            book.property?.let {
                // A property that maps to null is skipped, and any row already stored for this
                // book stays as it was.
                BookLocal.toDbBookProperty(it, bookId = book.id)?.let { dbProperty ->
                    propertyQueries.insertOrReplace(dbProperty)
                }
            }
        }
    }

    override fun saveBooks(books: List<Book>) {
        // saveBook opens its own transaction inside this one; SQLDelight nests it, so the whole
        // list commits or rolls back as one.
        queries.transaction {
            books.forEach { book ->
                this@BookLocalStorageImpl.saveBook(book)
            }
        }
    }


    /**
     * Recherche les livres locaux à partir d'un mot-clé et des filtres donnés.
     */
    override fun getBooks(
        search: String?,
        filters: DbBookFilter,
        offset: Long,
        limit: Long
    ): List<DbBook> {
        val keyword = search?.trim()
        // The query takes boolean flags as 0/1 longs; a null or blank search turns keyword
        // matching off.
        val isKeyword: Long = if (keyword.isNullOrEmpty()) 0L else 1L
        val keywordNoSpace = keyword?.replace(" ", "") ?: ""
        // Spaces become SQL wildcards, e.g. "rue de paris" gives "rue%de%paris".
        val keywordLike = keyword?.replace(" ", "%") ?: ""
        // Spaces become glob stars before conversion, e.g. "rue paris" starts as "rue*paris".
        val keywordLikeRegex = (keyword?.replace(" ", "*") ?: "").toGlob()
        val isNumericSearch: Long = if (keyword?.isNumeric() == true) 1L else 0L
        val isEmail: Long = if (keyword?.isEmail() == true) 1L else 0L
        // parseInt can still throw when the digits overflow Int; -1 is passed when the search is
        // not numeric.
        val keywordNoSpaceInt =
            if (isNumericSearch == 1L) Integer.parseInt(keywordNoSpace) else -1 // valeur défaut

        // filter and conv type to list<int>
        val isTypeFilterArray: Long = if (!filters.type.isNullOrEmpty()) 1L else 0L
        // Each list goes with a 0/1 flag so the query can tell an absent filter from a given one.
        val bookTypeFilterArray = filters.type.toListInt()
        val isStepFilterArray: Long = if (!filters.step.isNullOrEmpty()) 1L else 0L
        val stepFilterArray = filters.step.toListInt()
        val isAgreementFilterArray: Long = if (!filters.agreement.isNullOrEmpty()) 1L else 0L
        val agreementFilterArray = filters.agreement.toListInt()

        // A null agency or user id is passed through as is, for the query to handle.
        val agencyId: Int? = filters.agency_id
        val userId: Int? = filters.user_id

        println("searchBookDb keyword: $keyword keywordNoSpace: $keywordNoSpaceInt keywordNoSpaceStr: $keywordNoSpace keywordLike: $keywordLike keywordLikeRegex: $keywordLikeRegex isNumeric: $isNumericSearch isEmail: $isEmail ")
        println(" type: ${filters.type}\n step: ${filters.step}\n agreement: ${filters.agreement}\n user_id: ${filters.user_id}\n agency_id: ${filters.agency_id}\n")
        // The read runs in a transaction, so it sees one consistent state of the table.
        return queries.transactionWithResult {
            queries.getBooks(
                isKeyword,
                isNumericSearch,
                keywordNoSpaceInt,
                keywordLikeRegex,
                isTypeFilterArray,
                bookTypeFilterArray,
                isStepFilterArray,
                stepFilterArray,
                isAgreementFilterArray,
                agreementFilterArray,
                agencyId,
                userId,
                offset,
                limit
            ).executeAsList()
        }
    }

    /**
     * Récupère un livre local à partir de son identifiant.
     *
     * @param id L'identifiant unique du livre à récupérer.
     * @return Le livre correspondant à cet identifiant si trouvé, null sinon.
     */
    override fun getBookById(id: Int): DbBook? {
        return queries.getBookById(id).executeAsOneOrNull()
    }



    /**
     * @param bookId Identifiant du livre dont on veut les propriétés
     * @return DbBookProperty contenant toutes les propriétés du livre, ou null si aucune propriété n'existe
     */
    override fun getBookPropertyByBookId(bookId: Int): DbBookProperty? {
        return propertyQueries.getBookPropertyByBookId(bookId).executeAsOneOrNull()
    }
}
