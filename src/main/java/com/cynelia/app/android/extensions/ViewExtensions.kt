/*
 * Kotlin extensions on View, EditText, TextView and AppCompatImageView for common UI tasks:
 * Navigation moves with animations and back-stack trimming, keyboard control, margins, clearable
 * text fields, text alpha and inline drawables, styled toasts and snackbars, opening URLs, vCard
 * files and badge counters. The functions keep no state of their own. clearEditText builds on
 * onRightDrawableClicked, and navigateSlideTo is navigateTo with slide animations and
 * removeCurrent defaulting to false.
 */
package com.cynelia.app.android.extensions

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.navigation.NavOptions
import androidx.navigation.findNavController

import com.cynelia.app.android.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.snackbar.Snackbar

import java.io.File

/**
 * Passes the four slide animations positionally, and keeps the current destination on the back
 * stack unless removeCurrent is set, unlike navigateTo.
 */
fun View.navigateSlideTo(destination: Int, removeCurrent: Boolean = false, args: Bundle? = null) =
    navigateTo(destination, R.anim.slide_in_right, R.anim.slide_out_left_custom, R.anim.slide_in_left_custom, R.anim.slide_out_right, removeCurrent, args)

fun View.navigateTo(
    destination: Int,
    enterAnim: Int = R.anim.nav_alpha_in,
    exitAnim: Int = R.anim.nav_alpha_out,
    popupEnterAnim: Int = R.anim.nav_alpha_in,
    popupExitAnim: Int = R.anim.nav_alpha_out,
    removeCurrent: Boolean = true,
    args: Bundle? = null
) {
    // Single-top stops a second copy of a destination already on top; with removeCurrent and a
    // known current destination, that destination is popped inclusively before the new one is
    // pushed, otherwise -1 is given as the pop-up target.
    findNavController().navigate(destination, args, NavOptions.Builder().setLaunchSingleTop(true)
        .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popupEnterAnim)
        .setPopExitAnim(popupExitAnim).setPopUpTo(if (removeCurrent) findNavController().currentDestination?.id ?: -1 else -1, true, false).build())
}

fun View.resetTo(destination: Int, args: Bundle? = null) {
    // Pops everything above an existing entry of destination but keeps that entry (not inclusive),
    // so with single-top it is reused rather than stacked again.
    findNavController().navigate(destination, args, NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(destination, false, false).build())
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setMarginTop(marginTop: Int) {
    // Throws ClassCastException if the parent's params are not MarginLayoutParams; left, right and
    // bottom margins are reset to 0.
    val menuLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    menuLayoutParams.setMargins(0, marginTop, 0, 0)
    // Reassigning the params makes the new margin take effect on the next layout.
    this.layoutParams = menuLayoutParams
}

fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    this.setOnTouchListener { v, event ->
        var hasConsumed = false
        if (v is EditText) {
            // Touches inside the right drawable area are consumed, the click fires on release
            if (event.x >= v.width - v.totalPaddingRight) {
                // totalPaddingRight covers the drawable plus padding, so with width 300 and
                // totalPaddingRight 48 touches at x of 252 or more land here.
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                hasConsumed = true
            }
        }
        // Returning false outside the drawable lets the EditText handle the touch itself, such as
        // placing the cursor; this listener replaces any earlier touch listener.
        hasConsumed
    }
}

fun EditText.clearEditText(onIsNotEmpty: (() -> Unit)?, onClear: (() -> Unit)?, clearDrawable: Int) {
    fun updateRightDrawable() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (text.isNotEmpty()) clearDrawable else 0, 0)
    }
    // Sets the icon for the text already present before any edit happens.
    updateRightDrawable()
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                // Fires on every change that leaves text non-empty, not only when it first becomes
                // non-empty.
                onIsNotEmpty?.invoke()
            }
            updateRightDrawable()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
    onRightDrawableClicked {
        it.text.clear()
        // Clearing the text already ran afterTextChanged, which reset the end drawable; this then
        // drops all four compound drawables.
        it.setCompoundDrawables(null, null, null, null)
        onClear?.invoke()
        it.requestFocus()
    }
}

fun TextView.updateAlpha(alpha: Int) {
    val defaultColor = textColors.defaultColor
    // Keeps the default color's RGB and swaps in the 0 to 255 alpha, so 0xFF202020 with alpha 128
    // becomes 0x80202020; per-state colors collapse to this one color.
    setTextColor(Color.argb(alpha, defaultColor shr 16 and 0xff, defaultColor shr 8 and 0xff, defaultColor and 0xff))
}

fun TextView.replaceTagWithDrawable(tag: String, drawableRes: Int, ignoreCase: Boolean = true) {
    // Only the first match of tag gets the drawable.
    val index = this.text.indexOf(tag, ignoreCase = ignoreCase)
    if (index >= 0) {
        // Reusing an existing SpannableString keeps its spans; any other text is copied into a new
        // one.
        val text = (this.text as? SpannableString) ?: SpannableString(this.text)
        text.setSpan(ImageSpan(this.context, drawableRes, ImageSpan.ALIGN_BASELINE), index, index + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = text
    }
}

/**
 * The color goes through asColor with the view's context before being wrapped as a single-state
 * tint.
 */
fun AppCompatImageView.tint(color: Int) = ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color.asColor(context)))

fun View.openBrowser(url: String) {
    val myUrl = if (url.startsWith("http")) url else "https://$url"
    val sb = CustomTabsIntent.Builder().build()
    // NEW_TASK lets the launch work when context is not an Activity.
    sb.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    sb.launchUrl(context, Uri.parse(myUrl))
}

fun View.showToast(message: String, duration: Long) {
    // Durations under 3000 ms map to LENGTH_SHORT, so 2500 is short and 3000 is long.
    Toast.makeText(context, message, if (duration < 3000L) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).apply {
        // When the toast has no view it is shown unstyled.
        view?.let { toastView ->
            toastView.setBackgroundResource(R.drawable.bg_rounded)
            toastView.background!!.let { bg ->
                bg.overrideColor(R.color.bg_classic_inverse.asColor(toastView.context))
                bg.overrideStroke(0.dp, R.color.grey_shape_2.asColor(toastView.context))
                bg.overrideCorners(8.dpf)
            }
            (toastView.findViewById<View>(android.R.id.message) as TextView).let {
                it.setTextColor(R.color.label_primary.asColor(toastView.context))
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                it.typeface = ResourcesCompat.getFont(toastView.context, R.font.omnes_semibold)
            }
        }
        show()
    }
}

fun View.showSnackBar(message: String, action: String, duration: Int, clickListener: View.OnClickListener) {
    // The LENGTH_LONG given here is replaced by setDuration(duration) below.
    Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        .setAction(action) { clickListener.onClick(it) }.setBackgroundTint(R.color.label_primary.asColor(context))
        .setTextColor(R.color.bg_primary.asColor(context))
        .setActionTextColor(R.color.green.asColor(context))
        .setDuration(duration)
        .apply {
            // Uses Material's own snackbar ids to restyle the message and action text.
            val txt = view.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
            val ok = view.findViewById(com.google.android.material.R.id.snackbar_action) as TextView

            val typefaces = ResourcesCompat.getFont(this@showSnackBar.context, R.font.omnes_semibold)
            txt.typeface = typefaces
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            ok.typeface = typefaces
            ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            show()
        }
}

fun View.openVcfFile(vcfUri: String) {
    // The authority is the package name plus ".provider", and the file must sit inside the
    // provider's configured paths or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(vcfUri))
    val openIntent = Intent(Intent.ACTION_VIEW).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read grant lets the receiving app open the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        setDataAndType(uri, "text/x-vcard")
    }
    context.startActivity(openIntent)
}

fun View.manageBadge(counter: Int, badge: BadgeDrawable) {
    // A zero counter detaches the badge; any other value, negative included, is set as its number.
    if (counter == 0) BadgeUtils.detachBadgeDrawable(badge, this) else {
        badge.number = counter
        // Attaching waits for the next global layout so the view has bounds, and the listener
        // removes itself so it attaches once per call.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                BadgeUtils.attachBadgeDrawable(badge, this@manageBadge)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
