/*
 * Connects ApplicationViewModel to the platform: it applies an AppearanceMode as the AppCompat
 * night mode, and shows or dismisses the force-update, generic and opinion dialogs from the fields
 * of an ApplicationState. Taps in those dialogs, app start and stop seen by application-wide
 * lifecycle callbacks, and a "uri" extra in the launch or a new intent all go back to the view
 * model as ApplicationInteraction values. onCreate runs in a set order: it registers the callbacks
 * and sets the night mode before super.onCreate, then inflates the binding, then launches two
 * coroutines that live from CREATED until destruction.
 */
package com.cynelia.app.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.databinding.ActivityMainBinding
import com.cynelia.app.android.databinding.ForceUpdateBinding
import com.cynelia.app.android.databinding.PopupOpinionBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.makeStatusBarTransparent
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.appearance.AppearanceMode
import com.cynelia.app.screen.ApplicationInteraction
import com.cynelia.app.screen.ApplicationState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Preference file name and the key of a flag that onAppearanceChanged sets to true when it
     * switches night mode and that every activity start resets to false.
     */
    companion object {
        const val PREF_NAME = "PREFS"
        const val PREF_APPEARANCE = "PREF_APPEARANCE"
    }

    /**
     * Scoped to this activity, so the same view model instance outlives configuration changes such
     * as the recreation a night-mode switch causes.
     */
    internal val viewModel by viewModels<ApplicationViewModel>()

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var binding : ActivityMainBinding

    /**
     * Registered on the Application, so these callbacks fire for every activity in the process,
     * not only this one, and always report to this activity's view model.
     */
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            println("lifecycle onActivityStarted ***************************")
            val pref = getSharedPreferences(PREF_NAME, MODE_PRIVATE)
            // The flag is only written when it is true, so a normal start does no write.
            if (pref.getBoolean(PREF_APPEARANCE, false)) {
                pref.edit().putBoolean(PREF_APPEARANCE, false).apply()
            }
            viewModel.onInteraction(ApplicationInteraction.OnEnterApp)
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            println("lifecycle onActivityStopped ***************************")
            viewModel.onInteraction(ApplicationInteraction.OnLeaveApp)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

    }

    private var forceUpdateDialog : AlertDialog? = null
    private var genericDialog : AlertDialog? = null
    private var opinionDialog : AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so the created callback for this activity is also
        // delivered; onDestroy removes it.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // Night mode is set before super.onCreate so AppCompat builds this activity with it.
        onAppearanceChanged(viewModel.state.value.appearanceMode)

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        makeStatusBarTransparent()

        manageUri(intent.extras)

        // Each block runs in its own coroutine and is cancelled when the activity is destroyed, so
        // the two closures run concurrently.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED, MainActivityOnCreateClosure1x1(this@MainActivity))
        }
        
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED, MainActivityOnCreateClosure2x1(this@MainActivity))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without extras is ignored.
        intent.extras?.let {
            manageUri(it)
        }
    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        super.onDestroy()
    }

    internal fun onAppearanceChanged(appearance: AppearanceMode) {
        // Any default other than YES or NO, such as follow-system or unspecified, counts as
        // SYSTEM. For example, with a follow-system default and appearance DARK, the modes differ,
        // the flag is stored and MODE_NIGHT_YES is set; with appearance SYSTEM, nothing changes.
        val currentNightMode = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> AppearanceMode.DARK
            AppCompatDelegate.MODE_NIGHT_NO -> AppearanceMode.LIGHT
            else -> AppearanceMode.SYSTEM
        }
        val selectedNightMode = when (appearance) {
            AppearanceMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            AppearanceMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            AppearanceMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        if (currentNightMode != appearance) {
            val pref = getSharedPreferences(PREF_NAME, MODE_PRIVATE)
            pref.edit().putBoolean(PREF_APPEARANCE, true).apply()

            // Any exception from creating the WebView is swallowed so the night-mode switch below
            // still runs.
            try { WebView(this.applicationContext) } catch (_: Exception) {}

            AppCompatDelegate.setDefaultNightMode(selectedNightMode)
        }
    }

    internal fun manageForceUpdateDialog(state: ApplicationState) {
        // Every call first dismisses the previous dialog, which also fires its dismiss listener
        // and sends ForceUpdateDismiss, and a null displayForceUpdate stops here, so each state
        // rebuilds the dialog from scratch.
        forceUpdateDialog?.dismiss()
        val args = state.displayForceUpdate ?: return
        val ctx = this

        val inflater = LayoutInflater.from(ctx)
        val dialogBinding = ForceUpdateBinding.inflate(inflater, null, false)
        dialogBinding.title.setText(args.title)
        dialogBinding.message.setText(args.msg)

        dialogBinding.update.setText(args.actionUpdate)
        dialogBinding.update.setOnClickListener {
            forceUpdateDialog?.dismiss()
            viewModel.onInteraction(ApplicationInteraction.UpdateApp)
        }

        val skipGone = args.actionSkip == null
        if (skipGone) {
            dialogBinding.skip.isGone = true
        }
        else if (skipGone.not()) {
            dialogBinding.skip.setText(args.actionSkip)
            dialogBinding.skip.isVisible = true
            dialogBinding.skip.setOnClickListener {
                forceUpdateDialog?.dismiss()
                viewModel.onInteraction(ApplicationInteraction.SkipUpdate)
            }

            // The skip view's layout must supply a background drawable, which is then recoloured,
            // given a 1 dp stroke and rounded with a 61 dp radius.
            val background = dialogBinding.skip.background!!
            background.overrideColor(R.color.force_update_bg.asColor(ctx))
            background.overrideStroke(1.getDp(), R.color.force_update_stroke.asColor(ctx))
            background.overrideCorners(61.getDpf())
        }

        // Back press and outside taps can close the dialog only when a skip action exists; without
        // one, the update button is the only way out.
        val dialog =
            MaterialAlertDialogBuilder(ctx, R.style.Cynelia_MaterialAlertDialog)
                .setCancelable(args.actionSkip != null)
                .setView(dialogBinding.root)
                .setOnDismissListener {
                    viewModel.onInteraction(ApplicationInteraction.ForceUpdateDismiss)
                }
                .create()

        dialog.show()

        forceUpdateDialog = dialog
    }

    internal fun manageGenericAlertDialog(state: ApplicationState) {
        // A null state only dismisses; a non-null one shows a new dialog without dismissing the
        // one held in genericDialog, and that reference is then replaced.
        val args = state.displayGenericDialog
        if (args == null) {
            genericDialog?.dismiss()
            return
        }
        val ctx = this
        // AlertDialog buttons close the dialog after their handler runs, so OK or Cancel is
        // followed by DialogGenericDismiss.
        val dialog =
            MaterialAlertDialogBuilder(ctx, R.style.Cynelia_MaterialAlertDialog)
                .setTitle(args.title)
                .setCancelable(false)
                .setMessage(args.msg)
                .setPositiveButton(args.actionOk) { dialog, which ->
                    viewModel.onInteraction(ApplicationInteraction.DialogGenericOk)
                }
                .setNegativeButton(args.actionCancel) { dialog, which ->
                    viewModel.onInteraction(ApplicationInteraction.DialogGenericCancel)
                }
                .setOnDismissListener {
                    viewModel.onInteraction(ApplicationInteraction.DialogGenericDismiss)
                }
                .create()

        dialog.show()

        genericDialog = dialog
    }

    internal fun manageOpinionDialog(state: ApplicationState) {
        val args = state.displayOpinion
        if (args == null) {
            opinionDialog?.dismiss()
            return
        }
        val ctx = this

        // The buttons only send interactions and do not close the dialog; it closes when a later
        // state has a null displayOpinion.
        val dialog = AlertDialog.Builder(ctx, R.style.Cynelia_MaterialAlertDialog).create()
        val opinionBinding = PopupOpinionBinding.inflate(layoutInflater)
        opinionBinding.title.setText(args.title)
        opinionBinding.description.setText(args.msg)
        opinionBinding.button.setText(args.actionOk)
        opinionBinding.button.setOnClickListener {
            viewModel.onInteraction(ApplicationInteraction.OpinionOk)
        }
        opinionBinding.close.setOnClickListener {
            viewModel.onInteraction(ApplicationInteraction.OpinionDismiss)
        }

        dialog.setView(opinionBinding.root)
        // Only outside taps are blocked; back can still close the dialog, and since no dismiss
        // listener is set, that close is not reported to the view model.
        dialog.setCanceledOnTouchOutside(false)
        // The transparent window background lets the inflated layout draw its own shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        opinionDialog = dialog
    }

    private fun manageUri(extras: Bundle?) {
        // A missing or non-string "uri" extra sends nothing.
        extras?.getString("uri")?.let {
            viewModel.onInteraction(ApplicationInteraction.OpenUri(it))
        }
    }
}
