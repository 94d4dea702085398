/*
 * Keeps three composable lambdas as object properties and hands them out through internal getters,
 * so callers reuse one stored lambda each instead of building a new one. The two icons read
 * LocalThemeMode.current only when they are composed, so their tint follows whichever theme is
 * current at that point in the tree.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.LocalThemeMode

object ComposableSingletonsBooksScreenKt {
    /** Back navigation icon tinted with the theme's primary dark label color */
    private var lambda1Instance: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_nav_back),
            contentDescription = null,
            tint = LocalThemeMode.current.labelPrimaryDark
        )
    }


    /**
     * The private backing var is never reassigned here, so every read returns the same instance.
     */
    internal val lambda_1: @Composable () -> Unit
        get() {
            return lambda1Instance
        }

    /** Empty 80dp list item used as bottom spacing */
    private var lambda2Instance: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(80.dp))
    }


    /**
     * The LazyItemScope receiver means this can only be invoked from lazy list item content.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit
        get() {
            return lambda2Instance
        }

    /** Settings icon shown inside a badged box, tinted with the theme's secondary label color */
    private var lambda3Instance: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = null,
            modifier = Modifier.Companion,
            tint = LocalThemeMode.current.labelSecondary
        )
    }


    /**
     * The BoxScope receiver means this can only be invoked inside a box's content. The null
     * content description gives the icon no spoken label of its own.
     */
    internal val lambda_3: @Composable BoxScope.() -> Unit
        get() {
            return lambda3Instance
        }
}
