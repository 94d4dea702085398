/*
 * Decides whether a named catalog needs refreshing: always when the app locale has changed,
 * otherwise when no last-update value is stored or a whole UTC day has passed since it.
 */
package com.cynelia.app.useCases.catalog

import com.cynelia.app.useCases.catalog.general.HasAppLocaleChangedUseCase
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil

class CatalogMustBeUpdatedUseCase(
    private val getCatalogLastUpdateUseCase: GetCatalogLastUpdateUseCase = GetCatalogLastUpdateUseCase(),
    private val hasAppLocaleChangedUseCase: HasAppLocaleChangedUseCase = HasAppLocaleChangedUseCase(),
) {
    operator fun invoke(catalogName: String): Boolean {
        if (hasAppLocaleChangedUseCase() == true) {
            return true
        }
        return getCatalogLastUpdateUseCase(catalogName).let {
            when {
                // The stored value is read as epoch milliseconds, and an empty one skips straight
                // to true; daysUntil counts whole days, so twenty hours later gives 0, which is
                // below the limit of 1 and returns false.
                it.isNotEmpty()
                    && Instant.fromEpochMilliseconds(epochMilliseconds = it.toLong())
                    .daysUntil(
                        other = Clock.System.now(),
                        timeZone = TimeZone.UTC
                    ) < CATALOG_NB_DAYS_BEFORE_REFRESH
                -> false

                else -> true
            }
        }
    }

    companion object {
        private const val CATALOG_NB_DAYS_BEFORE_REFRESH = 1
    }
}
