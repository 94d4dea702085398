package com.cynelia.app.screen.main.products.detail.general

/**
 * Events produced by products general controller.
 * */
sealed class ProductGeneralEvent {
    /**
     * Opens a residence.
     *
     * @property residenceId Residence ID.
     * */
    data class DisplayResidence(val residenceId: Int) : ProductGeneralEvent()

    /**
     * Opens a link in another application.
     *
     * @property url The link.
     * */
    data class OpenBrowser(val url: String) : ProductGeneralEvent()
}
