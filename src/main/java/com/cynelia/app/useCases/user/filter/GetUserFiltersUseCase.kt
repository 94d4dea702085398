/*
 * Returns the filters saved in local storage, or a freshly created default set when none are
 * stored.
 */
package com.cynelia.app.useCases.user.filter

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.db.DbUserFilters

class GetUserFiltersUseCase {

  operator fun invoke(): DbUserFilters {
    return Injector.Storage.userStorage.provideUserFiltersLocalStorage().getFilter()
      ?: UserLocal.createNewFilters()
  }
}
