/*
 * Extension functions on Context that hide the keyboard and look up the navigation bar size from
 * framework dimens. They also show date and time dialogs that return a Date through a callback,
 * open a mail app, and walk wrapper contexts to reach the Activity or FragmentManager. Further
 * helpers read an asset as text, gate a download behind the storage permission, and build a badge
 * and a looping colour animator. showDateTimePicker chains the date dialog into the time dialog by
 * passing the chosen date in as the time dialog's base.
 */
package com.cynelia.app.android.extensions

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.cynelia.app.android.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date

/**
 * Returns false when view is null; otherwise returns the InputMethodManager's answer for hiding
 * input tied to the view's window token.
 */
fun Context.closeKeyboard(view: View?): Boolean {
    return if (view != null) {
        val imm =
            this.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        val result = imm.hideSoftInputFromWindow(view.windowToken, 0)
        return result
    } else false
}

fun Context.getNavBarHeight(): Int {
    val hasMenuKey: Boolean = ViewConfiguration.get(this).hasPermanentMenuKey()
    val hasBackKey: Boolean = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
    // Only a device with neither a permanent menu key nor a hardware back key is treated as having
    // an on-screen bar; every other device gets 0.
    if (!hasMenuKey && !hasBackKey) {
        //The device has a navigation bar
        val resources: Resources = resources

        val orientation: Int = resources.configuration.orientation
        // In portrait both cases read navigation_bar_height. In landscape, tablets read the
        // landscape height, while phones read navigation_bar_width because the bar sits at the
        // side.
        val resourceId: Int = if (isTablet())
            resources.getIdentifier(
                if (orientation == Configuration.ORIENTATION_PORTRAIT) "navigation_bar_height" else "navigation_bar_height_landscape",
                "dimen",
                "android"
            ) else
            resources.getIdentifier(
                if (orientation == Configuration.ORIENTATION_PORTRAIT) "navigation_bar_height" else "navigation_bar_width",
                "dimen",
                "android"
            )

        // getIdentifier returns 0 when the name is missing, so an absent dimen falls through to 0.
        if (resourceId > 0)
            return resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

fun Context.isTablet(): Boolean {
    // Infix and binds tighter than >=, so the masked size class is compared, and LARGE or XLARGE
    // counts as a tablet.
    return resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

fun Context.showDatePicker(baseDate: Date?, f: (Date) -> Unit) {
    val calendar = Calendar.getInstance()
    // A null baseDate starts the dialog at the current date. The callback then writes into this
    // same calendar, so the base time of day is kept with the picked day (month is zero-based).
    calendar.time = baseDate ?: Date()

    val datePickerDialog =
        DatePickerDialog(
            this,
            { _, year, month, day ->
                calendar.set(year, month, day)
                f(calendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    datePickerDialog.show()
}

fun Context.showDatePickerWithMaxDate(maxDate: Date?, f: (Date) -> Unit) {
    // The dialog opens on today because no base date is taken.
    val calendar = Calendar.getInstance()

    val datePickerDialog =
        DatePickerDialog(
            this,
            { _, year, month, day ->
                calendar.set(year, month, day)
                f(calendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

    // A null maxDate caps the picker at the current moment, which blocks future days.
    datePickerDialog.datePicker.maxDate = (maxDate ?: Date()).time
    datePickerDialog.show()
}

fun Context.showTimePicker(baseDate: Date? = null, f: (Date) -> Unit) {
    val calendar = Calendar.getInstance()
    // Only the hour and minute are replaced, so the date, seconds and milliseconds come from
    // baseDate, or from now when it is null; true selects the 24-hour view.
    calendar.time = baseDate ?: Date()

    val timePickerDialog =
        TimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                f(calendar.time)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )

    timePickerDialog.show()
}

fun Context.showDateTimePicker(baseDate: Date?, f: (Date) -> Unit) {
    // The time dialog opens only after a day is picked and is seeded with that day, so f receives
    // the chosen day combined with the chosen time. Cancelling either dialog means f is never
    // called.
    showDatePicker(baseDate) { selectedDate ->
        showTimePicker(selectedDate) { finalSelectedDate ->
            f(finalSelectedDate)
        }
    }
}

fun Context.sendMail(address: String, title: String = "") {
    // SENDTO with a bare mailto: URI limits the choice to mail apps; the recipient and subject
    // travel as extras.
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        putExtra(Intent.EXTRA_SUBJECT, title)
    }
    // When no app can handle the intent, nothing happens and no error is raised.
    if (emailIntent.resolveActivity(packageManager) != null) {
        ContextCompat.startActivity(this, emailIntent, null)
    }
}

/**
 * The Activity check must come before ContextWrapper because an Activity is also a wrapper. The
 * wrapper chain is unwrapped recursively, and null is returned when it ends in a non-wrapper
 * context.
 */
fun Context.activity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.activity()
    else -> null
}

/**
 * AppCompatActivity is tested first because every Activity is also a ContextThemeWrapper. Any
 * other wrapper type yields null.
 */
val Context.fragmentManager: FragmentManager?
    get() = when (this) {
        is AppCompatActivity -> supportFragmentManager
        is ContextThemeWrapper -> baseContext.fragmentManager
        is ViewComponentManager.FragmentContextWrapper -> baseContext.fragmentManager
        else -> null
    }

/**
 * Requires fragmentManager to be non-null, or !! throws. A fragment found by tag is removed, and
 * the transaction is marked for the back stack.
 */
fun Context.manageBackStack(tag: String) {
    fragmentManager!!.beginTransaction().apply {
        fragmentManager!!.findFragmentByTag(tag)?.also { remove(it) }
        addToBackStack(null)
    }
}

/**
 * The buffer is sized from available() and decoded as UTF-8. On IOException the trace is printed
 * and an empty string is returned.
 */
fun Context.readFile(fileName: String): String {
    return try {
        val inputStream =
            assets.open(fileName)
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        String(buffer, StandardCharsets.UTF_8)
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}

fun Context.downloadFile(permissionRequestResult: ActivityResultLauncher<String>, download: () -> Unit) {
    // Below Android 10 the write-storage permission gates the download; from Android 10 on,
    // download runs at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            download()
        else {
            // Requires this to be an Activity itself, because a wrapper context fails the cast.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this as Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // A rationale is due, so OK re-requests the permission through the caller's
                // launcher, which handles the result.
                val dialogMessage = PERMISSION_STOCKAGE_MSG

                val dialog = MaterialAlertDialogBuilder(this, R.style.Cynelia_MaterialAlertDialog)
                    .setTitle("Authorisation")
                    .setCancelable(false)
                    .setMessage(dialogMessage)
                    .setPositiveButton("Ok") { _, _ ->
                        permissionRequestResult.launch(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    .setNegativeButton("Annuler") { _, _ -> }
                    .create()

                dialog.show()
            } else {
                val dialogMessage = PERMISSION_STOCKAGE_MSG
                val dialog = MaterialAlertDialogBuilder(this, R.style.Cynelia_MaterialAlertDialog)
                    .setTitle("Authorisation")
                    .setCancelable(false)
                    .setMessage(dialogMessage)
                    .setPositiveButton("Paramètres") { _, _ ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", this.packageName, null)
                        )

                        startActivity(intent)
                    }
                    .setNegativeButton("Annuler") { _, _ -> }
                    .create()

                dialog.show()
            }
        }
    } else
        download()
}

fun Context.createBadge(horizontalOffset: Int, verticalOffset: Int): BadgeDrawable {
    val badgeDrawable = BadgeDrawable.create(this)
    with(badgeDrawable) {
        backgroundColor = R.color.red.asColor(this@createBadge)
        badgeTextColor = R.color.white_common.asColor(this@createBadge)
        // The count starts at 0; callers update number to show a value.
        number = 0
        this.horizontalOffset = horizontalOffset
        this.verticalOffset = verticalOffset
        setTextAppearance(R.style.CustomBadge)
    }
    return badgeDrawable
}

fun Context.playShimmer(listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
    // The colours are interpolated as ARGB, 2 s each way, reversing forever. The caller must
    // cancel the returned animator to stop it and release the listener.
    val valueAnimator = ValueAnimator.ofArgb(
        ResourcesCompat.getColor(this.resources, R.color.home_shimmer_color_1, null),
        ResourcesCompat.getColor(this.resources, R.color.home_shimmer_color_2, null))

    valueAnimator.duration = 2000
    valueAnimator.repeatCount = ValueAnimator.INFINITE
    valueAnimator.repeatMode = ValueAnimator.REVERSE
    valueAnimator.addUpdateListener(listener)
    valueAnimator.start()
    return valueAnimator
}

/**
 * The same message is used in both permission dialogs.
 */
const val PERMISSION_STOCKAGE_MSG = "Cette application repose sur un accès en écriture" +
        " à votre dossier de téléchargement.\n" +
        "Nous avons besoin de cette autorisation pour sauvegarder les fichiers que vous souhaitez télécharger.\n"
