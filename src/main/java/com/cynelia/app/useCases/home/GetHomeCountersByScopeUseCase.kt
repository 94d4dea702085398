/*
 * Reads the home counters stored for a scope, creates a new counters record for that scope when
 * storage returns null, and converts either one into a HomeCount.
 */
package com.cynelia.app.useCases.home

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.model.db.home.HomeCount
import com.cynelia.app.db.DbHomeCounters

class GetHomeCountersByScopeUseCase {
    operator fun invoke(scope: String): HomeCount {
        val dbHomeCounterList: DbHomeCounters =
            Injector.Storage.userStorage.provideHomeCountersLocalStorage().getHomeCountersByScope(scope) ?: HomeLocal.createNewDbHomeCounters(scope)
        return HomeLocal.toHomeCount(dbHomeCounterList)
    }
}
