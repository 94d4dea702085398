package com.cynelia.app.android.extensions

import android.os.Bundle

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.cynelia.app.android.R

/**
 * Navigates to the specified destination with optional navigation animations, current fragment removal,
 * and argument passing.
 *
 * @param destination The ID of the navigation destination.
 * @param enterAnim The resource ID of the enter animation, defaults to R.anim.nav_alpha_in.
 * @param exitAnim The resource ID of the exit animation, defaults to R.anim.nav_alpha_out.
 * @param removeCurrent True if the current fragment should be removed from the back stack, defaults to true.
 * @param args Optional arguments to be passed to the destination.
 */
fun Fragment.navigateTo(
    @IdRes destination: Int,
    @AnimRes enterAnim: Int = R.anim.nav_alpha_in,
    @AnimRes exitAnim: Int = R.anim.nav_alpha_out,
    @AnimRes popupEnterAnim: Int = R.anim.nav_alpha_in,
    @AnimRes popupExitAnim: Int = R.anim.nav_alpha_out,
    removeCurrent: Boolean = true,
    args: Bundle? = null
) {
    // Single top avoids stacking a second copy of a destination already on top. With
    // removeCurrent, the current destination is popped inclusively so back skips it; otherwise -1
    // matches no destination and nothing is popped.
    findNavController().navigate(
        resId = destination,
        args = args,
        navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popupEnterAnim)
            .setPopExitAnim(popupExitAnim)
            .setPopUpTo(
                destinationId = if (removeCurrent) findNavController().currentDestination?.id
                    ?: -1 else -1,
                inclusive = true,
                saveState = false
            )
            .build()
    )
}

/**
 * Navigates to the specified destination using predefined custom sliding animations.
 *
 * @param destination The ID of the navigation destination.
 * @param removeCurrent True if the current fragment should be removed from the back stack, defaults to false.
 * @param args Optional arguments passed to the destination fragment, defaults to null.
 */
fun Fragment.navigateSlideTo(
    @IdRes destination: Int,
    removeCurrent: Boolean = false,
    args: Bundle? = null
) {
    // Arguments are passed by position, so their order must match navigateTo: enter, exit, pop
    // enter, pop exit.
    navigateTo(
        destination,
        R.anim.slide_in_right,
        R.anim.slide_out_left_custom,
        R.anim.slide_in_left_custom,
        R.anim.slide_out_right,
        removeCurrent,
        args
    )
}

/**
 * Navigates to the previous destination in the navigation graph.
 */
fun Fragment.navigateUp() {
    // Returns without effect when there is no previous destination to go back to.
    findNavController().navigateUp()
}

/**
 * Resets the navigation back stack to the specified destination, optionally passing arguments.
 *
 * @param destination The ID of the navigation destination to reset the stack to.
 * @param args Optional arguments to be passed to the destination.
 */
fun Fragment.resetTo(
    @IdRes destination: Int,
    args: Bundle? = null
) {
    // Everything above an existing entry for the destination is popped while that entry is kept;
    // single top then reuses it rather than adding a duplicate.
    findNavController().navigate(
        resId = destination,
        args = args,
        navOptions = NavOptions
            .Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(
                destinationId = destination,
                inclusive = false,
                saveState = false
            )
            .build()
    )
}
