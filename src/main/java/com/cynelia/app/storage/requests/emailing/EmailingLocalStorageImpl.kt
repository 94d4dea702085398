/*
 * Implements emailing storage by handing each call to DbEmailingQueries. A lookup uses
 * executeAsOneOrNull, so a missing row comes back as null. The companion builds rows:
 * createNewEmailing makes a blank row for a request. toEmailing and toDbEmailing map between the
 * row and the Emailing model, and the latter takes the request id separately because toEmailing
 * drops it.
 */
package com.cynelia.app.storage.requests.emailing

import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.db.DbEmailing
import com.cynelia.app.db.DbEmailingQueries

class EmailingLocalStorageImpl(
    private val queries: DbEmailingQueries
) : EmailingLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun saveEmailing(emailing: DbEmailing) {
        queries.insertOrReplace(emailing)
    }

    override fun getEmailingByRequestId(requestId: Int): DbEmailing? {
        return queries.getEmailingByRequestId(requestId).executeAsOneOrNull()
    }

    companion object {
        /**
         * Only request_id is set; id, at, subscribe_at and unsubscribe_at all start null.
         */
        fun createNewEmailing(requestId: Int) = DbEmailing(
            request_id = requestId,
            id = null,
            at = null,
            subscribe_at = null,
            unsubscribe_at = null
        )

        /**
         * Extension form; request_id is dropped and the other four columns copy across.
         */
        fun DbEmailing.toEmailing() = Emailing(
            id = this.id,
            at = this.at,
            subscribeAt = this.subscribe_at,
            unsubscribeAt = this.unsubscribe_at
        )

        /**
         * Reverse of toEmailing; requestId is required because Emailing carries none here.
         */
        fun toDbEmailing(emailing: Emailing, requestId: Int) = emailing.run { DbEmailing(
            request_id = requestId,
            id = this.id,
            at = this.at,
            subscribe_at = this.subscribeAt,
            unsubscribe_at = this.unsubscribeAt
        ) }
    }

}
