/*
 * Launches MainActivity with the first-connection flag already cleared, so it opens on login, and
 * signs in through the OnMicrosoft interaction against a BackendStub. The single test then follows
 * stored state forward: the current account, the push token the backend recorded, a push delivered
 * to CyneliaMessagingService, and the intent of its notification fed back into the running
 * activity, which must land on the property detail. The controller and the nav host are fields
 * because setUp builds them once and the test keeps using the same running activity.
 */
package com.cynelia.app.android.shell

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.cynelia.app.android.CyneliaMessagingService
import com.cynelia.app.android.MainActivity
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.authentification.login.LoginFragment
import com.cynelia.app.android.screen.authentification.login.LoginViewModel
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.screen.authentification.login.LoginInteraction
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.DisableFirstConnectionUseCase
import com.cynelia.app.useCases.account.GetAccountByIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app as launched, signed in through Microsoft (MsAuth, the MSAL stand-in, the backend
 * stand-in's token exchange), then its push token and a delivered push.
 */
@RunWith(RobolectricTestRunner::class)
class SignInAndPushTest {

    private lateinit var stub: BackendStub
    /**
     * The controller, and not only the activity, is kept so the test can later hand the activity a
     * new intent.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        // The home screen animates without end: frames only come as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        stub = BackendStub(0).start()
        // Set before the activity is built, so sign-in and push registration reach this stub.
        System.setProperty(RemoteClient.API_URL_PROPERTY, stub.base)
        // Clears the first-connection flag, so the launch goes to login rather than to the welcome
        // and onboarding flow.
        DisableFirstConnectionUseCase()()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        host = main.get().supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment
        waitUntil(50) { host.navController.currentDestination?.id == R.id.loginFragment }
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        // The login ViewModel is taken from the shown fragment, so the interaction runs the
        // screen's own sign-in path.
        ViewModelProvider(login)[LoginViewModel::class.java].onInteraction(LoginInteraction.OnMicrosoft)
        // setUp only returns once sign-in has reached the main destination.
        waitUntil(50) { host.navController.currentDestination?.id == R.id.mainFragment }
    }

    @After
    fun tearDown() = stub.stop()

    /** One run, as on a phone: the stored state of each step is what the next one starts from. */
    @Test
    fun microsoftSignInThenPushTokenThenATappedPushOpensItsScreen() {
        // Signed in through Microsoft: the app exchanged the token and stored the account.
        assertEquals("1", GetCurrentAccountIdUseCase()())
        // Account 1 is the id the current-account lookup returned just above.
        assertEquals("alice.martin@horizon.example", GetAccountByIdUseCase()(1)!!.username)
        // The push token was registered for alice on the backend.
        waitUntil(50) { stub.store.fcmTokens[1].orEmpty().isNotEmpty() }
        // A delivered push is shown; tapping it opens the property it names.
        val service = Robolectric.buildService(CyneliaMessagingService::class.java).create().get()
        // The data map carries a uri whose id query value is 1.
        service.deliver(mapOf("uri" to "cynelia://project1/product?id=1"), "Property updated", "Flat in Paris")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the delivery posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("fcm_default_channel", notification.channelId)
        // Robolectric keeps the Intent wrapped by the notification's PendingIntent as savedIntent.
        // newIntent hands it to the running activity, as a tap would.
        main.newIntent(shadowOf(notification.contentIntent).savedIntent)
        waitUntil(50) { host.navController.currentDestination?.id == R.id.productsDetailFragment }
        // The product_id argument must be the id value taken from the push's uri.
        assertEquals(1, host.navController.currentBackStackEntry?.arguments?.getInt("product_id"))
    }
}
