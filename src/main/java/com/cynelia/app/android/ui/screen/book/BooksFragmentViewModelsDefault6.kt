/*
 * Returns the Fragment it was built with, and in AndroidX a Fragment is itself a
 * ViewModelStoreOwner.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class `BooksFragment$special$$inlined$viewModels$default$6`(
    public val `$this_viewModels`: Fragment,
) : Lambda<Fragment>(0),
    Function0<Fragment> {
    public override fun invoke(): Fragment = `$this_viewModels`
}
