/*
 * Implements agreement storage by handing each call to DbRequestAgreementQueries and running the
 * query there. The companion converts between the DbRequestAgreement row and the Agreement model.
 * toRequestAgreement drops request_id, so toDbRequestAgreement must be given the request id
 * separately.
 */
package com.cynelia.app.storage.requests.agreement

import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.db.DbRequestAgreement
import com.cynelia.app.db.DbRequestAgreementQueries

class RequestAgreementLocalStorageImpl(
    private val queries: DbRequestAgreementQueries
) : RequestAgreementLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        // executeAsOne expects exactly one row and throws otherwise, which a count query supplies.
        return queries.count().executeAsOne()
    }

    override fun saveRequestAgreement(agreement: DbRequestAgreement) {
        queries.insertOrReplace(agreement)
    }

    override fun getRequestAgreementById(requestId: Int): DbRequestAgreement? {
        // executeAsOneOrNull gives null when no agreement matches requestId and throws if several
        // rows match.
        return queries.getRequestAgreementById(requestId).executeAsOneOrNull()
    }

    companion object {
        /**
         * request_id is dropped; the other four columns map across, e.g. type_id becomes typeId.
         */
        fun toRequestAgreement(agreement: DbRequestAgreement) = agreement.run { Agreement(
            reference = this.reference,
            typeId = this.type_id,
            startAt = this.start_at,
            endAt = this.end_at
        ) }

        /**
         * Inverse of toRequestAgreement; requestId ties the new row to its request.
         */
        fun toDbRequestAgreement(agreement: Agreement, requestId: Int) = agreement.run { DbRequestAgreement(
            request_id = requestId,
            reference = this.reference,
            type_id = this.typeId,
            start_at = this.startAt,
            end_at = this.endAt
        ) }
    }

}
