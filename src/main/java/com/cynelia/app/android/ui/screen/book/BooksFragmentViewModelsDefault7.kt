/*
 * Wraps an untyped producer and casts its result to ViewModelStoreOwner, so a producer that
 * returns anything else throws ClassCastException on invoke.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class `BooksFragment$special$$inlined$viewModels$default$7`(
    public val `$ownerProducer`: Function0<*>,
) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner = `$ownerProducer`() as ViewModelStoreOwner
}
