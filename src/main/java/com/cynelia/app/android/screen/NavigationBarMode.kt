/*
 * Gives a navigation bar color resource: the chosen color on Android 10 (API 29) and later, black
 * on older versions, or transparent.
 */
package com.cynelia.app.android.screen

import android.os.Build
import com.cynelia.app.android.R

sealed class NavigationBarMode {
    abstract fun getColor(): Int

    data class Color(val colorRes: Int) : NavigationBarMode() {
        override fun getColor(): Int {
            val isQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            return if (isQOrLater) colorRes else R.color.black
        }
    }

    data object Transparent : NavigationBarMode() {
        override fun getColor(): Int = R.color.transparent
    }
}
