/*
 * Provides a stored preview lambda that renders FullScreen with a fixed two-image photo gallery
 * state and an interaction handler that does nothing, so the screen can be drawn without a view
 * model or loaded data.
 */
package com.cynelia.app.android.screen.main.products.detail.general.fullscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cynelia.app.models.product.detail.ProductGalleryType
import com.cynelia.app.screen.main.products.detail.general.fullscreen.FullscreenState

/**
 * The lambda is created once, when the object is first used.
 */
object ComposableSingletons {

    //region Preview
    internal val fullScreenPreview: @Composable () -> Unit = {
        FullScreen(
            modifier = Modifier,
            fullscreenState = FullscreenState(
                list = listOf(
                    "https://images.example/gallery/photo-1.jpg",
                    "https://media.example/gallery/photo-2.jpg"
                ),
                type = ProductGalleryType.PHOTO
            ),
            onInteraction = {}
        )
    }
    //endregion
}
