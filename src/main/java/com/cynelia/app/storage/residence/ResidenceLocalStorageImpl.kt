/*
 * Stores residences by turning each domain Residence into a database row with ResidenceLocal and
 * writing it through the generated queries. Reads return these stored rows directly: a nullable
 * lookup by id, a flow for one id, and a paged keyword search. Bulk saves and bulk deletes each
 * run inside a single transaction, so a failure rolls back the whole batch.
 */
package com.cynelia.app.storage.residence

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import com.cynelia.app.datas.manager.local.ResidenceLocal
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.db.DbResidences
import com.cynelia.app.db.DbResidencesQueries
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toGlob
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow

class ResidenceLocalStorageImpl(
    private val queries: DbResidencesQueries,
): ResidenceLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long =
        queries.count().executeAsOne()

    override fun saveResidence(residence: Residence) {
        ResidenceLocal.toDbResidences(residence).let {  residenceId ->
            queries.insertOrReplace(residenceId)
        }
    }

    override fun saveResidences(residences: List<Residence>) {
        queries.transaction {
            residences.forEach { residence ->
                ResidenceLocal.toDbResidences(residence).let {
                    queries.insertOrReplace(it)
                }
            }
        }
    }

    /**
     * Returns null when no row has this id.
     */
    override fun getResidenceById(id: Int) =
        queries.getResidenceById(id).executeAsOneOrNull()

    /**
     * The flow re-runs the query when its table changes, and mapToOne does that work on
     * uiDispatcher while expecting a row to exist.
     */
    override fun getFlowResidenceById(id: Int): Flow<DbResidences> =
        queries.getResidenceById(id).asFlow().mapToOne(uiDispatcher)

    override fun getResidences(search: String?, offset: Long, limit: Long): List<DbResidences> {
        // After trimming, an input such as "  oak lane " becomes "oak lane"; a null search leaves
        // keyword null, and both patterns below then fall back to an empty string.
        val keyword = search?.trim()
        val keywordNoSpaceStr = keyword?.replace(" ", "") ?: ""
        // Each space becomes a star before toGlob, so "oak lane" is passed on as "oak*lane".
        val keywordStarRegexGlob = (keyword?.replace(" ", "*") ?: "").toGlob()
        // The flag is passed as a Long: for example, "42" gives 1L and idResidence 42, while "4a"
        // gives 0L and idResidence -1.
        val isNumeric = if (keyword != null && keyword.isNumeric()) 1L else 0L
        return queries.transactionWithResult {
            queries.getResidences(
                // a numeric keyword is also matched against the residence id
                idResidence = if (isNumeric == 1L) keyword?.toInt() else -1,
                keywordStarRegexGlob = keywordStarRegexGlob,
                keywordNoSpaceStr = keywordNoSpaceStr,
                isNumeric = isNumeric,
                offset = offset,
                limit = limit
            ).executeAsList()
        }
    }

    override fun deleteAllResidencesById(ids : List<Int>) {
        queries.transaction {
            ids.forEach {
                queries.deleteResidenceById(it)
            }
        }
    }
}
