package com.cynelia.app.useCases.product.visited

import com.cynelia.app.Injector

class UpdateProductVisitedUseCase {
    operator fun invoke(id: Int) {
        val local = Injector.Storage.userStorage.provideProductVisitedLocalStorage()
        // Revisiting a product already in the list changes nothing, so its position in the
        // oldest-first order is kept.
        if (local.productAlreadyVisited(id)) return

        // Keep at most 10 visited products: drop the oldest before adding a new one
        if (local.count() == 10L) {
            // Only an exact count of 10 triggers the delete, so the list stays at 10 after the
            // insert below.
            local.deleteOldestProduct()
        }

        local.saveProductVisited(id)
    }
}
