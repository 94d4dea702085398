/*
 * Extension functions on Activity that drive the controller of the navigation_host container with
 * animated, single-top navigation and back-stack trimming. They also report dark mode, make the
 * status bar draw behind the content, and guess whether the soft keyboard is shown by comparing
 * the root view's height with the visible window frame.
 */
package com.cynelia.app.android.extensions

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.cynelia.app.android.R
import kotlin.math.roundToInt

/**
 * Unlike navigateTo, this defaults removeCurrent to false, so the current screen stays on the back
 * stack unless the caller asks otherwise.
 */
fun Activity.navigateSlideTo(destination: Int, removeCurrent: Boolean = false, args: Bundle? = null) =
    navigateTo(
        destination,
        R.anim.slide_in_right,
        R.anim.slide_out_left_custom,
        R.anim.slide_in_left_custom,
        R.anim.slide_out_right,
        removeCurrent,
        args
    )


fun Activity.navigateTo(
    destination: Int,
    enterAnim: Int = R.anim.nav_alpha_in,
    exitAnim: Int = R.anim.nav_alpha_out,
    popupEnterAnim: Int = R.anim.nav_alpha_in,
    popupExitAnim: Int = R.anim.nav_alpha_out,
    removeCurrent: Boolean = true,
    args: Bundle? = null
) {
    val nav = findNavController(R.id.navigation_host)
    // When removeCurrent is true, the current destination is popped inclusively so the new screen
    // replaces it. When it is false or there is no current destination, -1 is NavOptions' "pop
    // nothing" id.
    val popTo: Int = if (removeCurrent) nav.currentDestination?.id ?: -1 else -1
    // Launching single-top keeps a second copy of the destination from stacking if it is already
    // on top.
    nav.navigate(
        destination,
        args, NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popupEnterAnim)
            .setPopExitAnim(popupExitAnim)
            .setPopUpTo(popTo, true, false)
            .build()
    )
}

fun Activity.clearBackStack(destination: Int) {
    // Pops everything above destination and keeps destination itself, because the inclusive flag
    // is false.
    findNavController(R.id.navigation_host).popBackStack(destination, false)
}

/**
 * Pops every screen above an existing instance of destination and keeps that instance. Single-top
 * then reuses it instead of pushing a duplicate.
 */
fun Activity.resetTo(destination: Int, args: Bundle? = null) {
    findNavController(R.id.navigation_host).navigate(
        destination, args, NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(destination, false, false)
            .build()
    )
}

/**
 * Only the night bits of uiMode are compared, so other mode bits such as the UI type do not affect
 * the result.
 */
fun Activity.isDarkMode(): Boolean {
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
}

fun Activity.makeStatusBarTransparent() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Assigning rather than OR-ing replaces any visibility flags set earlier. LAYOUT_FULLSCREEN
    // lets content extend under the status bar, and LIGHT_STATUS_BAR asks for dark icons.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.statusBarColor = R.color.scrim_bg.asColor(window.context)
}

val Activity.rootView: View get() = findViewById(android.R.id.content)

fun Activity.isKeyboardOpen(): Boolean {
    val r = Rect()

    rootView.getWindowVisibleDisplayFrame(r)
    // For example, a 2000 px root view with a 1200 px visible frame gives 800 px, which is taken
    // to be the keyboard covering the window.
    val heightDiff: Int = rootView.height - r.height()

    // The threshold is 50 converted through dpf and rounded to whole pixels.
    return heightDiff > 50.dpf.roundToInt()
}

fun Activity.isKeyboardClosed(): Boolean =
    !isKeyboardOpen()

val Window.softInputMode: Int
    get() = attributes.softInputMode
