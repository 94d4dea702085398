package com.cynelia.app.screen.main.products.detail.general

/**
 * Interactions for the product general fields controller
 * */
sealed class ProductGeneralInteraction {
    /** Closes the gallery display */
    data object DismissFullscreen : ProductGeneralInteraction()

    /** Toggle cart state of product */
    data object ToggleCart : ProductGeneralInteraction()

    /** Toggle bookmark state of product */
    data object ToggleBookmark : ProductGeneralInteraction()
}
