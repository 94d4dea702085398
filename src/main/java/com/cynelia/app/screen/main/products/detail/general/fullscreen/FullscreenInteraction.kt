/*
 * Carries user events from the fullscreen gallery; page change is the only one.
 */
package com.cynelia.app.screen.main.products.detail.general.fullscreen

sealed class FullscreenInteraction {
    data class OnFullscreenPageChanged(val page: Int) : FullscreenInteraction()
}
