/*
 * Keeps process-wide home state in a singleton: the tab list, the selected scope with its
 * fallback, and a shared flow that signals counter updates. Writers assign listHomeTabs and
 * currentTabScope, or call updateTabScope. Readers use the properties or the explicit getters,
 * which return the same values.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.home.TabHome
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Home scope shared by the home screen and the lists it opens: the tabs of the account (the user,
 * then its agencies, companies, brands and networks) and the one selected, which scopes the
 * filters of the product, lead, request, contact, user and agency lists.
 */
object HomeInjector {

    /** Set by InitTabHomeListUseCase, sorted by searchFile. */
    var listHomeTabs: List<TabHome> = emptyList()

    /**
     * Null means no scope has been chosen yet; the currentTabScope getter then builds the fallback
     * on every read without storing it, using -1 as the id when the account id is missing or not a
     * number.
     */
    private var tabScope: TabScopeSealed? = null

    /**
     * Until InitTabHomeListUseCase or a tab click sets it, the current user's own scope, as the
     * first tab of the home is.
     */
    var currentTabScope: TabScopeSealed
        get() = tabScope ?: TabScopeSealed.UserScope(GetCurrentAccountIdUseCase()()?.toIntOrNull() ?: -1)
        set(value) {
            // Stored as given; currentTabHome then finds the tab whose scope equals this value.
            tabScope = value
        }

    /** The tab of the current scope; throws when listHomeTabs holds no tab of it. */
    val currentTabHome: TabHome
        get() = listHomeTabs.first { it.scope == currentTabScope }

    /** One emission each time a home counter has been fetched; the home rebuilds its shortcuts. */
    val mutableCountersFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Read-only view for collectors. A MutableSharedFlow() has no replay and no buffer, so
     * subscribers that start later never see past emissions.
     */
    fun getCountersFlow(): SharedFlow<Unit> = mutableCountersFlow.asSharedFlow()

    @JvmName("homeTabs")
    fun getListHomeTabs(): List<TabHome> = listHomeTabs

    @JvmName("tabScope")
    fun getCurrentTabScope(): TabScopeSealed = currentTabScope

    /**
     * Same effect as assigning currentTabScope directly.
     */
    fun updateTabScope(scope: TabScopeSealed) {
        currentTabScope = scope
    }
}
