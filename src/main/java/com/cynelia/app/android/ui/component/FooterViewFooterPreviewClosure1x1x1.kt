/*
 * No-op callback that takes a FooterDataType, ignores it and returns Unit.
 */
package com.cynelia.app.android.ui.component

import com.cynelia.app.models.footer.FooterDataType

@Suppress("ObjectLiteralToLambda")
internal val FooterViewFooterPreviewClosure1x1x1 =
    object : Function1<FooterDataType, Unit> {
        override fun invoke(it: FooterDataType) {
        }
    }
