/*
 * No-op callback with no parameters that returns Unit and does nothing.
 */
package com.cynelia.app.android.ui.component

@Suppress("ObjectLiteralToLambda")
internal val ConnectionButtonViewLoadingButtonPreviewClosure1x1 =
    object : Function0<Unit> {
        override fun invoke() {
        }
    }
