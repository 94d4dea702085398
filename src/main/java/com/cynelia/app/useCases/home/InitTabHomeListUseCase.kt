/*
 * Builds the home tab list for an account and publishes it through HomeInjector. Starting from the
 * given or current account id, it adds a user tab from the app user. Through the user's agency it
 * then adds tabs for the agency, its company, its brand and each of its networks. Each tab carries
 * a scope and a searchFile key, and the list is stored in HomeInjector.listHomeTabs sorted by that
 * key. Any lookup that yields null leaves its tabs out.
 */
package com.cynelia.app.useCases.home

import com.cynelia.app.datas.model.db.agency.Network
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.home.TabHome
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.agencies.FetchAgencyByIdUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNetworksByAgencyIdUseCase
import com.cynelia.app.useCases.agencies.GetNbAgenciesByCompanyIdUseCase
import com.cynelia.app.useCases.appUser.GetAppUserByIdUseCase
import com.cynelia.app.useCases.brand.FetchAllBrandsUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.company.FetchAllCompaniesUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

/**
 * Only these two collaborators can be passed in; every other use case here is created anew on each
 * call.
 */
class InitTabHomeListUseCase(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val getCurrentAccountIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
) {

    /**
     * When both accountId and the current account id are null, no tab is added and listHomeTabs
     * becomes an empty list. The id must parse as an Int, because toInt() throws otherwise.
     */
    suspend operator fun invoke(accountId: String? = null) {
        val tabHomeList: MutableList<TabHome> = mutableListOf()
        (accountId ?: getCurrentAccountIdUseCase()).also { println("lifecycle tab accountId: $it") }?.let { currentAccountId ->
            //Add user account's view
            GetAppUserByIdUseCase().invoke(currentAccountId.toInt())?.let { appUser ->
                val displayName = appUser.firstname.lowercase().capitalizeFirstLetter() +
                        if (appUser.lastname.isEmpty()) "" else " " + appUser.lastname[0].toString() + "."
                tabHomeList.add(
                    TabHome(
                        name = displayName,
                        type = getDictionaryLabelUseCase(Dictionary.Labels.user),
                        searchFile = "2",
                        scope = TabScopeSealed.UserScope(currentAccountId.toInt())
                    )
                )
            }
            // The agency-based tabs come from the user record, not the app user, so they can
            // appear even when no user tab was added; a null user or agency skips all of them.
            GetUserNullableByIdUseCase().invoke(currentAccountId.toInt()).also { println("lifecycle tab user: ${it != null}") }?.let { user ->
                FetchAgencyByIdUseCase().invoke(user.agencyId).also { println("lifecycle tab agency: $it") }?.let { agency ->
                    //Add agency account's view
                    tabHomeList.add(
                        TabHome(
                            name = agency.name ?: "",
                            type = getDictionaryLabelUseCase(Dictionary.Labels.agency),
                            searchFile = "2",
                            scope = TabScopeSealed.AgencyScope(agency.id)
                        )
                    )
                    //Add company account's view
                    println("lifecycle tab companyId: ${agency.company?.id}")
                    agency.company?.id?.let { companyId ->
                        val nbAgencies: Long =
                            GetNbAgenciesByCompanyIdUseCase().invoke(companyId)
                        // A company with a single agency gets no company tab. With 2 or more
                        // agencies the company is looked up by id in the full company list, and a
                        // missing company or a null name also skips the tab.
                        if (nbAgencies > 1) {
                            FetchAllCompaniesUseCase().invoke().firstOrNull { it.id == companyId }?.let { company ->
                                company.name?.let { companyName ->
                                    tabHomeList.add(
                                        TabHome(
                                            name = companyName,
                                            type = getDictionaryLabelUseCase(Dictionary.Labels.company),
                                            searchFile = "3",
                                            scope = TabScopeSealed.CompanyScope(company.id)
                                        )
                                    )
                                }
                            }
                        }
                    }
                    //Add brand account's view
                    println("lifecycle tab brandId: ${agency.brand?.id}")
                    // The brand is matched the same way, from the full brand list; a missing brand
                    // id, no match or a null name adds nothing.
                    agency.brand?.id?.let { brandId ->
                        FetchAllBrandsUseCase().invoke().firstOrNull { it.id == brandId }?.let { brand ->
                            brand.name?.let { brandName ->
                                tabHomeList.add(
                                    TabHome(
                                        name = brandName,
                                        type = getDictionaryLabelUseCase(Dictionary.Labels.brand),
                                        searchFile = "4",
                                        scope = TabScopeSealed.BrandScope(brand.id)
                                    )
                                )
                            }
                        }
                    }
                    //Add network account's view
                    val networkList: List<Network> =
                        GetAgencyNetworksByAgencyIdUseCase().invoke(agency.id).also { println("lifecycle tab networkList: $it") }
                    // Networks without a name are skipped; each named one gets its own searchFile
                    // "4_<id>", so id 7 gives "4_7".
                    networkList.forEach { network ->
                        network.name?.let { networkName ->
                            tabHomeList.add(
                                TabHome(
                                    name = networkName,
                                    type = getDictionaryLabelUseCase(Dictionary.Labels.network),
                                    searchFile = "4_" + network.id,
                                    scope = TabScopeSealed.NetworkScope(network.id)
                                )
                            )
                        }
                    }
                }
            }
        }
        // The first tab added becomes the current scope; the user tab when an app user exists,
        // otherwise the agency tab. With no tab at all the current scope is left as it was.
        tabHomeList.firstOrNull()?.let { HomeInjector.currentTabScope = it.scope }
        // searchFile is compared as text: "2" (user, agency) < "3" (company) < "4" (brand) < "4_…"
        // (networks), and network ids order as strings, so "4_10" precedes "4_9". sortedBy is
        // stable, which keeps the user tab ahead of the agency tab.
        HomeInjector.listHomeTabs = tabHomeList.sortedBy { it.searchFile }.toList()
    }
}
