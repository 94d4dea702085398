/*
 * Closure that builds an event opening the product list for the captured open type.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.product.list.ProductOpenType

internal class ApplicationControllerOpenScreenUriClosure12x1(val type: ProductOpenType) : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent {
        return ApplicationEvent.OpenProductList(type)
    }
}
