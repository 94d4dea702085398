/*
 * Persists user filters, clearing the local filter storage before saving the given set.
 */
package com.cynelia.app.useCases.user.filter

import com.cynelia.app.Injector
import com.cynelia.app.db.DbUserFilters

class SaveUserFiltersUseCase {

  operator fun invoke(filter: DbUserFilters) {
    Injector.Storage.userStorage.provideUserFiltersLocalStorage().also {
      it.clear()
      it.saveFilter(filter)
    }
  }
}
