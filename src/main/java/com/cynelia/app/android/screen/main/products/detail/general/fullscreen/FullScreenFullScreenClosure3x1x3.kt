package com.cynelia.app.android.screen.main.products.detail.general.fullscreen

// Callback that ignores the given value.
internal object FullScreenFullScreenClosure3x1x3 : (String) -> Unit {
    /**
     * Shared instance, so passing it never allocates a new lambda.
     */
    override fun invoke(it: String) { }
}
