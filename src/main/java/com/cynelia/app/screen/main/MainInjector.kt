/*
 * Builds the main screen's bottom navigation tabs into one shared list and exposes a flow for tab
 * events. Each tab takes a dictionary label and the app locale, and the cart tab also carries a
 * badge count. refreshListTab rebuilds the list, and getSelected maps an item back to its tab by
 * label.
 */
package com.cynelia.app.screen.main

import com.cynelia.app.models.main.BottomItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.product.cart.GetNbProductCartedUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object MainInjector {
    /**
     * Indices follow the order getListTab builds.
     */
    const val TAB_HOME = 0
    const val TAB_PRODUCTS = 1
    const val TAB_CART = 2
    const val TAB_CONTACTS = 3
    const val TAB_PLUS = 4

    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase by lazy { GetDictionaryLabelUseCase() }
    private val appLocaleUseCase: GetAppLocaleUseCase by lazy { GetAppLocaleUseCase() }
    private val nbProductCartedUseCase: GetNbProductCartedUseCase by lazy { GetNbProductCartedUseCase() }

    /**
     * Initializers run in declaration order, so the lazy use cases must stay above this line.
     */
    var list = getListTab(); private set

    /** [-1] : take it itself */
    fun refreshListTab(nbCarted: Int = -1) {
        // -1 reads the cart count; passing 3 sets badge 3 directly.
        list = getListTab(nbCarted)
    }

    private fun getListTab(nbCarted: Int = -1) = mutableListOf<BottomItem>(
        BottomItem.Home(
            label = getDictionaryLabelUseCase(Dictionary.Labels.homepage),
            culture = appLocaleUseCase()
        ),
        BottomItem.Products(
            label = getDictionaryLabelUseCase(Dictionary.Labels.property_capitalized),
            culture = appLocaleUseCase()
        ),
        BottomItem.Cart(
            label = getDictionaryLabelUseCase(Dictionary.Labels.cart_capitalized),
            culture = appLocaleUseCase(),
            badge = if (nbCarted == -1) nbProductCartedUseCase() else nbCarted
        ),
        BottomItem.Contacts(
            label = getDictionaryLabelUseCase(Dictionary.Labels.contacts_capitalized),
            culture = appLocaleUseCase()
        ),
        BottomItem.Plus(
            label = getDictionaryLabelUseCase(Dictionary.Labels.more),
            culture = appLocaleUseCase()
        )
    )

    /**
     * With no replay, collectors that subscribe after an emission miss it.
     */
    val mutableBottomTabFlow = MutableSharedFlow<BottomItem>()
    val bottomTabFlow: SharedFlow<BottomItem> = mutableBottomTabFlow.asSharedFlow()

    internal fun getSelected(item: BottomItem?): BottomItem {
        println("LLLLLLLLL $item")
        // Null or unmatched items fall back to Home; duplicate labels resolve to the earliest tab.
        return list.firstOrNull { it.label == item?.label } ?: list.first()
    }
}
