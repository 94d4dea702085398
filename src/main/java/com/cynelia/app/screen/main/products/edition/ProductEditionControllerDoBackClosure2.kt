/*
 * Yields the ProductEditionEvent.Back event whenever it is invoked, taking no input.
 */
package com.cynelia.app.screen.main.products.edition

internal object ProductEditionControllerDoBackClosure2 : () -> ProductEditionEvent {

    override fun invoke(
    ) = ProductEditionEvent.Back
}
