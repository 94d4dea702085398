package com.cynelia.app.android.screen.main.products.detail.general.fullscreen

// Action that does nothing.
internal object FullScreenFullScreenClosure3x1x4 : () -> Unit {
    /**
     * Shared instance, so passing it never allocates a new lambda.
     */
    override fun invoke() { }
}
