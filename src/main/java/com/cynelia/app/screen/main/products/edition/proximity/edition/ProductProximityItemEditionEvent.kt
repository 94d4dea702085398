/*
 * Declares a single Back event for this editing screen.
 */
package com.cynelia.app.screen.main.products.edition.proximity.edition

sealed class ProductProximityItemEditionEvent {
    data object Back : ProductProximityItemEditionEvent()
}
