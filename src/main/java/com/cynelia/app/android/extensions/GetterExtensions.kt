/*
 * Forwarders that let code written against getter methods or plain static calls reach the
 * package's extensions, each body simply reading the same-named property or calling the
 * receiver-first form.
 */
package com.cynelia.app.android.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Window
import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// The extension properties and functions of this package in the forms their callers spell them:
// getter calls, and receiver-first calls.

fun Int.getDp(): Int = dp

fun Int.getDpf(): Float = dpf

fun Int.getSp(): Int = sp

fun getScreenWidth(): Int = screenWidth

fun Window.getSoftInputMode(): Int = softInputMode

fun DialogFragment.getWindow(): Window? = window

fun Context.getFragmentManager(): FragmentManager? = fragmentManager

fun asColor(@ColorRes color: Int, context: Context?): Int = color.asColor(context)

/**
 * Without a distinct JVM name, getDp(value) and Int.getDp() would both compile to a static
 * getDp(int) in the same file class and clash; the same holds for getDpf and getSp.
 */
@JvmName("getDpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("getDpfOf")
fun getDpf(value: Int): Float = value.dpf

fun overrideColor(drawable: Drawable, colorInt: Int) = drawable.overrideColor(colorInt)

fun overrideCorners(drawable: Drawable, radius: Float) = drawable.overrideCorners(radius)

fun overrideStroke(drawable: Drawable, width: Int, color: Int) = drawable.overrideStroke(width, color)

@JvmName("getSpOf")
fun getSp(value: Int): Int = value.sp
