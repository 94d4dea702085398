/*
 * Back, its only event, follows a successful save or a back action.
 */
package com.cynelia.app.screen.main.products.edition

/**
 * One-off requests of the product edition screen.
 */
sealed class ProductEditionEvent {
    data object Back : ProductEditionEvent()
}
