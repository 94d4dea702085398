/*
 * Implements crossing storage on DbRequestCrossingQueries. saveCrossings turns each
 * RequestCrossing model into a row with the companion's toDbRequestCrossing and writes the whole
 * list in one transaction. Reads return one page of the rows for a request and step.
 */
package com.cynelia.app.storage.requests.crossing

import com.cynelia.app.datas.model.db.request.RequestCrossing
import com.cynelia.app.db.DbRequestCrossing
import com.cynelia.app.db.DbRequestCrossingQueries

class RequestCrossingLocalStorageImpl(
    internal val queries: DbRequestCrossingQueries
) : RequestCrossingLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun saveRequestCrossing(requestsCrossing: DbRequestCrossing) {
        queries.insertOrReplace(requestsCrossing)
    }

    override fun deleteRequestCrossingByRequestId(id: Int) {
        // Wrapping the delete in a transaction makes it commit or roll back as one unit.
        queries.transaction {
            queries.deleteByRequestId(id)
        }
    }


    override fun saveCrossings(crossings: List<RequestCrossing>, requestId: Int) {
        // If any insert throws, the transaction rolls back and none of the list is kept; an empty
        // list writes nothing.
        queries.transaction {
            crossings.forEach {
                queries.insertOrReplace(it.toDbRequestCrossing(requestId))
            }
        }
    }

    override fun getCrossingsByRequestId(
        requestId: Int,
        stepId: Int,
        offset: Long,
        limit: Long
    ): List<DbRequestCrossing> {
        // executeAsList returns every row the query yields, or an empty list when none match.
        return queries.getCrossings(requestId, stepId, offset, limit).executeAsList()
    }


    companion object {

        /**
         * Stamps the model with requestId; the five other fields copy across, with camelCase names
         * becoming snake_case columns.
         */
        fun RequestCrossing.toDbRequestCrossing(requestId: Int) = DbRequestCrossing(
            request_id = requestId,
            property_id = this.propertyId,
            step_id = this.stepId,
            score = this.score,
            created_at = this.createdAt,
            updated_at = this.updatedAt
        )

    }

}
