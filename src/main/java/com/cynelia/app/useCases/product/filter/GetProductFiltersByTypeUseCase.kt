/*
 * Builds a fresh set of product filters for a way of opening the product list, without saving
 * them. It starts from ProductLocal.createNewFilters(). For types other than the program, edit and
 * default ones, it then narrows the filters to the user, agency, company or network of the home
 * screen's current tab scope. A second pass adds the status, group, category, step and date
 * criteria for the type. List criteria are stored as JSON array strings, and dates as UTC
 * year-month-day strings.
 */
package com.cynelia.app.useCases.product.filter

import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.product.list.ProductOpenType.*
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.useCases.account.GetCurrentAgencyUseCase
import com.cynelia.app.useCases.account.GetCurrentCountryUseCase

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class GetProductFiltersByTypeUseCase {

    operator fun invoke(type: ProductOpenType): DbProductFilters {
        val adId = 3
        val countryId = GetCurrentCountryUseCase().invoke()
        val currentDate = Clock.System.now()
        // Upper bound for the expiring-soon window: fourteen days after now, counted in UTC.
        val oneMonthFromNow = currentDate.plus(14, DateTimeUnit.DAY, TimeZone.UTC)
        val fromDateServer = currentDate.formatDate()
        val toDateServer = oneMonthFromNow.formatDate()

        var filter = ProductLocal.createNewFilters()

        // If the current tab scope matches none of the four scope kinds, the filters keep no scope
        // restriction.
        when {
            type == PROGRAM || type == HISTORIC_EDIT || type == LEAD_EDIT || type == BOOK_EDIT || type == DEFAULT -> {
                // Ignore tab scope for some types
            }

            HomeInjector.currentTabScope is TabScopeSealed.UserScope -> {
                filter = filter.copy(users = (HomeInjector.currentTabScope as TabScopeSealed.UserScope).userId)
            }

            HomeInjector.currentTabScope is TabScopeSealed.AgencyScope -> {
                filter = filter.copy(agencies = (HomeInjector.currentTabScope as TabScopeSealed.AgencyScope).agencyId)
            }

            HomeInjector.currentTabScope is TabScopeSealed.CompanyScope -> {
                filter = filter.copy(company = (HomeInjector.currentTabScope as TabScopeSealed.CompanyScope).companyId)
            }

            HomeInjector.currentTabScope is TabScopeSealed.NetworkScope -> {
                filter = filter.copy(network = (HomeInjector.currentTabScope as TabScopeSealed.NetworkScope).networkId)
            }
        }

        // This when is used as a value and has no else branch, so every ProductOpenType must be
        // listed here. Each copy below sets only its own fields, so a scope set above is kept.
        filter = when (type) {
            HISTORIC_EDIT,
            LEAD_EDIT,
            BOOK_EDIT,
            DEFAULT -> {

                // Without a current agency the id falls back to -1 instead of leaving the field
                // unset.
                val agency = GetCurrentAgencyUseCase().invoke()
                val agencyId = agency?.id ?: -1
                // Each list is encoded with kotlinx.serialization, so listOf(1) is stored as the
                // string "[1]".
                filter.copy(
                    status = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    agencies = agencyId,
                )
            }

            PROGRAM -> {

                filter.copy(
                    country = countryId,
                    categories = Json.encodeToString(ListSerializer(Int.serializer()), listOf(4)),
                )
            }

            AGREEMENTS_ALL -> {
                // The group list here includes adId as well, so it is stored as "[1,3]", and no
                // date window applies.
                filter.copy(
                    status = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1, adId)),
                    hasAgreementInProgress = true,
                )
            }

            AGREEMENTS_EXPIRED -> {
                // Only dateEnd is set, to today's UTC date, which leaves the start open.
                filter.copy(
                    status = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1, adId)),
                    typeOfDate = 2,
                    dateEnd = fromDateServer,
                )
            }

            AGREEMENTS_EXPIRED_SOON -> {
                // Works like the expired case but is bounded on both sides, from today to fourteen
                // days later.
                filter.copy(
                    status = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1, adId)),
                    typeOfDate = 2,
                    dateStart = fromDateServer,
                    dateEnd = toDateServer,
                )
            }

            SEARCH_ALL_PRODUCTS -> {
                filter.copy(
                    groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    status = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    steps = null,
                )
            }

            SEARCH_TOTAL_PENDING -> {
                filter.copy(
                    status = Json.encodeToString(ListSerializer(Int.serializer()), listOf(2)),
                    groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    steps = null,
                )
            }

            // Filters by step instead of status: steps gets "[28]" and status is cleared.
            SEARCH_TOTAL_PENDING_APPROVAL -> {
                filter.copy(
                    steps = Json.encodeToString(ListSerializer(Int.serializer()), listOf(28)),
                    groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    status = null,
                )
            }

            // Returned unchanged, so this type yields only the base filters plus any tab scope.
            // ResetProductFiltersUseCase does not take this path for PREFILTERED.
            PREFILTERED -> {
                filter
            }
        }

        return filter
    }

    /**
     * Converts the instant to its UTC local date-time and keeps only the calendar day, so both
     * bounds use one zone.
     */
    private fun Instant.formatDate(): String {
        val localDateTime = this.toLocalDateTime(TimeZone.UTC)
        return localDateTime.format("yyyy-MM-dd")
    }
}
