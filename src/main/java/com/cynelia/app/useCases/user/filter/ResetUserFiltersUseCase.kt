/*
 * Overwrites saved user filters with the defaults for the given open type, as computed by the
 * by-type use case.
 */
package com.cynelia.app.useCases.user.filter

import com.cynelia.app.models.user.UserOpenType

class ResetUserFiltersUseCase(
  private val saveUserFiltersUseCase: SaveUserFiltersUseCase = SaveUserFiltersUseCase(),
) {

  private val getUserFiltersByTypeUseCase = GetUserFiltersByTypeUseCase()

  operator fun invoke(type: UserOpenType) {
    val filters = getUserFiltersByTypeUseCase(type)
    saveUserFiltersUseCase(filters)
  }
}
