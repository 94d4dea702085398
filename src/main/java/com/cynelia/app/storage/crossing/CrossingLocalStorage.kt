/*
 * Declares saving crossings, looking one up by request id with null when absent, and clearing them
 * all.
 */
package com.cynelia.app.storage.crossing

import com.cynelia.app.db.DbCrossing

interface CrossingLocalStorage {
    fun saveCrossing(crossing: DbCrossing)
    fun getCrossingByRequestId(requestId: Int): DbCrossing?
    fun clear()
}
