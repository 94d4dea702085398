/*
 * Runs the real MainActivity through its first launch against a BackendStub and moves each screen
 * forward by calling that screen's own ViewModel rather than tapping views. Each step waits for
 * the nav controller's current destination before reaching into the next fragment, because
 * current() only sees the fragment already shown. The test ends on the login destination and
 * checks that the first-connection flag was cleared.
 */
package com.cynelia.app.android.shell

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.cynelia.app.android.MainActivity
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.authentification.onBoarding.OnboardingViewModel
import com.cynelia.app.android.screen.authentification.welcome.WelcomeViewModel
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.screen.authentification.onBoarding.OnboardingInteraction
import com.cynelia.app.screen.authentification.welcome.WelcomeInteraction
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.IsFirstConnectionUseCase
import com.cynelia.app.waitUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The very first launch: splash, welcome, the onboarding pages to their end, then login.
 */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        // The home screen animates without end: frames only come as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        stub = BackendStub(0).start()
        // Set before the activity is built, so the app's requests go to this stub.
        System.setProperty(RemoteClient.API_URL_PROPERTY, stub.base)
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun welcomeThenOnboardingEndsOnLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The nav host is found in the activity's navigation_host container. Its controller is
        // what every wait below reads.
        val host = main.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment
        waitUntil(50) { host.navController.currentDestination?.id == R.id.welcomeFragment }
        // ViewModelProvider on the shown fragment returns the same instance the screen uses, so
        // Start acts as if the screen had sent it.
        ViewModelProvider(current(host))[WelcomeViewModel::class.java].onInteraction(WelcomeInteraction.Start)
        waitUntil(50) { host.navController.currentDestination?.id == R.id.onBoardingFragment }
        ViewModelProvider(current(host))[OnboardingViewModel::class.java].apply {
            onInteraction(OnboardingInteraction.ContinueBtn)
            // The first ContinueBtn moves to page index 1. The second, sent from that page, must
            // bring up the ending dialog.
            waitUntil(50) { state.value.pageIndex == 1 }
            onInteraction(OnboardingInteraction.ContinueBtn)
            waitUntil(50) { state.value.endingDialog != null }
            // Ending the load animation is the step that leads on to login.
            onInteraction(OnboardingInteraction.EndLoadAnimation)
        }
        waitUntil(50) { host.navController.currentDestination?.id == R.id.loginFragment }
        // Finishing onboarding must have cleared the first-connection flag.
        assertFalse(IsFirstConnectionUseCase()())
    }

    /**
     * The nav host's primary navigation fragment is the destination now on screen. The !! fails
     * the test if none is set yet.
     */
    private fun current(host: NavHostFragment): Fragment = host.childFragmentManager.primaryNavigationFragment!!
}
