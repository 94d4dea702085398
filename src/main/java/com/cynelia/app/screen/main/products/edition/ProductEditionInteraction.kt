/*
 * Has one tab object per ProductEditionTabItem kind, so this set must match the tabs the
 * controller builds. OnTabServices and OnTabInformation are spelled differently from their Service
 * and Information tab items.
 */
package com.cynelia.app.screen.main.products.edition

/**
 * User actions on the product edition screen: leaving, saving, and picking a tab.
 */
sealed class ProductEditionInteraction {
    data object OnBack : ProductEditionInteraction()
    data object OnSave : ProductEditionInteraction()
    data object OnTabGeneral : ProductEditionInteraction()
    data object OnTabTag : ProductEditionInteraction()
    data object OnTabInformation : ProductEditionInteraction()
    data object OnTabSurface : ProductEditionInteraction()
    data object OnTabServices : ProductEditionInteraction()
    data object OnTabProximity : ProductEditionInteraction()
    data object OnTabComment : ProductEditionInteraction()
    data object OnTabMedia : ProductEditionInteraction()
    data object OnTabAdditional : ProductEditionInteraction()
    data object OnTabPhoto : ProductEditionInteraction()
}
