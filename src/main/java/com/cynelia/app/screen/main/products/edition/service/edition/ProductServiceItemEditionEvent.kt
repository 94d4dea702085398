/*
 * Declares this screen's events; Back is the only one.
 */
package com.cynelia.app.screen.main.products.edition.service.edition

sealed class ProductServiceItemEditionEvent{

    data object Back : ProductServiceItemEditionEvent()
}
