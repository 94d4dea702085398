/*
 * State reducer that leaves fullscreen mode by setting fullscreen to null and keeps all other
 * fields.
 */
package com.cynelia.app.screen.main.products.detail.general

internal object ProductGeneralControllerOnInteractionClosure1x1 : (ProductGeneralState) -> ProductGeneralState {
    override fun invoke(state: ProductGeneralState): ProductGeneralState {
        return state.copy(
            fullscreen = null
        )
    }
}
