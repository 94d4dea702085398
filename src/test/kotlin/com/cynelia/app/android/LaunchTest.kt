/*
 * Robolectric tests that start MainActivity against a fresh backend stub and drive it through its
 * real navigation and dialogs. Each test gets its own stub, whose base URL becomes the API
 * property before the activity is built. The tests poll with waitUntil instead of asserting at
 * once, because navigation, network replies and dialogs only arrive over later looper rounds.
 */
package com.cynelia.app.android

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.cynelia.app.android.screen.authentification.login.LoginFragment
import com.cynelia.app.android.screen.authentification.login.LoginViewModel
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.screen.authentification.login.LoginInteraction
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.DisableFirstConnectionUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase
import com.cynelia.app.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app started as the launcher does: splash, then (no account on a later run) login, then the
 * main screen once alice signs in, which back leaves; an alert from the shared code shown as the
 * activity's dialog.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        // A new stub is started for every test and stopped in tearDown, so no stub is shared
        // between tests.
        stub = BackendStub(0).start()
        System.setProperty(RemoteClient.API_URL_PROPERTY, stub.base)
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun splashLeadsToLoginThenSigningInOpensMain() {
        // This is cleared before the activity is built, so the start already sees it.
        DisableFirstConnectionUseCase()()
        Robolectric.buildActivity(MainActivity::class.java).setup().get().let { main ->
            val host = main.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment
            waitUntil { host.navController.currentDestination?.id == R.id.loginFragment }
            val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
            // The login is driven through its ViewModel's interactions, not through its views, and
            // connect is sent last, after both fields are set.
            ViewModelProvider(login)[LoginViewModel::class.java].apply {
                onInteraction(LoginInteraction.OnUsernameChange("alice"))
                onInteraction(LoginInteraction.OnPasswordChange("alice-pass"))
                onInteraction(LoginInteraction.OnConnect)
            }
            waitUntil { host.navController.currentDestination?.id == R.id.mainFragment }
            // Each bottom tab's host fragment is up with its view.
            val pages = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            // Only fragments that have a view count, and the names are sorted before the
            // comparison, so the order in which the tabs were added does not matter.
            waitUntil { pages.fragments.filter { it.view != null }.map { it.javaClass.simpleName }.sorted() ==
                listOf("CartFragment", "ContactsFragment", "HomeFragment", "PlusFragment", "ProductsFragment") }
            // Back from home leaves the app: the sign-in is no longer under it.
            main.onBackPressedDispatcher.onBackPressed()
            // isFinishing becomes true only when back closes the activity instead of popping a
            // destination.
            waitUntil { main.isFinishing }
        }
    }

    /** An alert raised through DisplayAlertUseCase shows a dialog whose Ok reaches the caller. */
    @Test
    fun anAlertIsShownAndItsOkReachesTheCaller() {
        DisableFirstConnectionUseCase()()
        // An activity has to be up for the dialog to show in, although its controller is not kept.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var valid = false
        // The arguments are the title, the message, the positive label and the negative label,
        // followed by the listener that receives the choice.
        DisplayAlertUseCase()("Cart", "Cart is full", "Ok", "Cancel", object : DialogGeneric.DialogGenericListener {
            override fun cancel() {}
            override fun valid() { valid = true }
        })
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both conditions must hold: the listener has received valid, and the dialog is no longer
        // showing.
        waitUntil { valid && !ShadowDialog.getLatestDialog().isShowing }
    }
}
