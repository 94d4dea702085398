/*
 * Holds the bottom tab bar state, made of the selected tab and the tab list from MainInjector. Two
 * flows started in init keep it current. The carted products count feeds refreshTabs, and a change
 * of app locale relabels the tabs and sends LocaleChange. A tap maps to a tab index, updates the
 * selected item, then publishes it on MainInjector.mutableBottomTabFlow.
 */
package com.cynelia.app.screen.main

import com.cynelia.app.models.main.BottomItem
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetFlowAppLocaleUseCase
import com.cynelia.app.useCases.product.cart.GetFlowAllProductsCartedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The bottom tabs: the selected one, the cart badge, and the labels in the app language.
 */
class MainController(scope: CoroutineScope) : Controller<MainState, MainEvent, MainInteraction>(scope) {

    override suspend fun computeInitialState(): MainState =
        MainState(currentItem = MainInjector.getSelected(null), listBottomItem = MainInjector.list)

    init {
        // The cart badge follows the number of carted products.
        GetFlowAllProductsCartedUseCase()()
            .onEach { refreshTabs(it.size) }
            .flowOn(uiDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
        // A new app language relabels the tabs and rebuilds their pages.
        GetFlowAppLocaleUseCase()()
            .drop(1)
            .onEach {
                // Because of drop(1), the locale already current at subscription is skipped and
                // only later changes reach here.
                refreshTabs()
                sendEvent { MainEvent.LocaleChange }
            }
            .flowOn(uiDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * Locale changes pass the default -1 instead of a cart count. The selected item is looked up
     * again from the current one after the list is rebuilt.
     */
    private suspend fun refreshTabs(nbCarted: Int = -1) {
        MainInjector.refreshListTab(nbCarted)
        updateState { it.copy(currentItem = MainInjector.getSelected(it.currentItem), listBottomItem = MainInjector.list) }
    }

    override fun onInteraction(interaction: MainInteraction) {
        val index = when (interaction) {
            MainInteraction.OnHome -> MainInjector.TAB_HOME
            MainInteraction.OnProducts -> MainInjector.TAB_PRODUCTS
            MainInteraction.OnCart -> MainInjector.TAB_CART
            MainInteraction.OnContacts -> MainInjector.TAB_CONTACTS
            MainInteraction.OnPlus -> MainInjector.TAB_PLUS
        }
        val item: BottomItem = MainInjector.list[index]
        // State is set before the tab is emitted, so the bar shows the new tab before flow
        // listeners react.
        scope.launch(uiDispatcher) {
            updateState { it.copy(currentItem = item) }
            MainInjector.mutableBottomTabFlow.emit(item)
        }
    }
}
