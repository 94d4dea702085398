/*
 * Drives the app-level ApplicationController once the test account is signed in, and checks its
 * events and state against the BackendStub. enterHome starts the event collector before
 * OnEnterApp, idles the main looper so the entry work runs, and then marks home initialized. Setup
 * resets the shared home and network flows and removes the stored skip and permission-screen keys,
 * because these outlive a test. Other tests change tokens, cache, stored versions or the cleaning
 * time before creating the controller, so its start-up work sees them.
 */
package com.cynelia.app.screen.shell

import android.os.Looper
import com.cynelia.app.Injector
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.screen.ApplicationController
import com.cynelia.app.screen.ApplicationEvent
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.ApplicationInteraction
import com.cynelia.app.screen.authentification.login.LoginController
import com.cynelia.app.screen.splash.SplashController
import com.cynelia.app.screen.splash.SplashEvent
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.DisableFirstConnectionUseCase
import com.cynelia.app.useCases.account.GetAccountByIdUseCase
import com.cynelia.app.useCases.account.UpdateCurrentAccountTokensUseCase
import com.cynelia.app.useCases.account.notification.DisableNotificationScreenUseCase
import com.cynelia.app.useCases.account.update.IsAccountLoadedUseCase
import com.cynelia.app.useCases.contact.FetchContactByIdUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.forceUpdate.GetNbSkipUseCase
import com.cynelia.app.useCases.forceUpdate.IsTimeSkipReachedUseCase
import com.cynelia.app.useCases.user.FetchUserByIdUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app-level controller once alice is signed in: what it does on entering the home screen
 * (update prompt, notification permission, profile picker, pushes), its dialogs and offline state,
 * the session expired mid-session or at start, and the database reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplicationShellTest {

    private lateinit var stub: BackendStub
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Filled by the collectors that enterHome and the session tests start, and read with
     * waitUntil.
     */
    private val events = mutableListOf<ApplicationEvent>()

    @Before
    fun setUp() {
        stub = signInAsAlice()
        // These flows are shared objects, so each test starts with home not initialized and the
        // network on.
        ApplicationInjector.mutableHomeInitializedFlow.value = false
        ApplicationInjector.mutableNetworkFlow.value = true
        // The local settings outlive a test: skips and the permission screen start afresh.
        Injector.Storage.applicationStorage.provideDataLocaleStorage().apply {
            listOf("nb_skip", "time_skip", "notification_screen").forEach(::removeKey)
        }
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun aNewerRequiredVersionForcesTheUpdate() {
        // A required 99.0.0 is above the app's own version.
        stub.store.put("versions", version("99.0.0", required = true))
        val app = enterHome()
        waitUntil { app.state.value.displayForceUpdate != null }
        // A required update offers no skip action.
        assertNull(app.state.value.displayForceUpdate!!.actionSkip)
    }

    @Test
    fun skippingAnOptionalUpdateCountsTheSkipAndWaits() {
        stub.store.put("versions", version("99.0.0", required = false))
        val app = enterHome()
        waitUntil { app.state.value.displayForceUpdate?.actionSkip != null }
        // Skipping and then dismissing closes the prompt.
        app.onInteraction(ApplicationInteraction.SkipUpdate)
        app.onInteraction(ApplicationInteraction.ForceUpdateDismiss)
        waitUntil { app.state.value.displayForceUpdate == null }
        // The skip counter reads 2, and the wait after a skip has not elapsed yet.
        assertEquals(2, GetNbSkipUseCase()())
        assertFalse(IsTimeSkipReachedUseCase()())
    }

    /** The backend's version is the app's own: no update prompt, the notification permission is asked. */
    @Test
    fun enteringWithTheCurrentVersionAsksForTheNotificationPermission() {
        val app = enterHome()
        waitUntil { ApplicationEvent.OpenNotificationScreen in events }
        assertNull(app.state.value.displayForceUpdate)
    }

    @Test
    fun enteringWithTwoProfilesOpensThePicker() {
        // With no version rows there is no update prompt, and the permission screen is disabled,
        // so entering opens the picker.
        stub.store.table("versions").clear()
        DisableNotificationScreenUseCase()()
        val app = ApplicationController(scope)
        waitUntil { IsAccountLoadedUseCase()() }
        // The second account is added only once the first has loaded.
        signIn(LoginOpenType.ADD, "bruno", "bruno-pass")
        enterHome(app)
        waitUntil { ApplicationEvent.OpenMultiAccount in events }
    }

    @Test
    fun theOpinionLinkCarriesTheUsersEmail() {
        val app = enterHome()
        app.onInteraction(ApplicationInteraction.OpinionOk)
        waitUntil { events.any { it is ApplicationEvent.OpenOpinion } }
        val url = events.filterIsInstance<ApplicationEvent.OpenOpinion>().single().url
        // The link must start with the survey address and carry the account's email; the url is
        // printed when the assertion fails.
        assertTrue(url, url.startsWith("https://survey.example/") && "email=alice.martin@horizon.example" in url)
    }

    @Test
    fun goingOfflineShowsTheBannerUntilTheNetworkIsBack() {
        val app = enterHome()
        ApplicationInjector.mutableNetworkFlow.value = false
        // A non-null networkConnected is the offline banner.
        waitUntil { app.state.value.networkConnected != null }
        ApplicationInjector.mutableNetworkFlow.value = true
        waitUntil { app.state.value.networkConnected == null }
    }

    @Test
    fun theHourlyCleaningDropsRecordsDeletedOnTheServer() {
        // Only ids missing from a non-empty answer are dropped: contact 2 stays on the server.
        runBlocking { FetchContactByIdUseCase()(1); FetchContactByIdUseCase()(2) }
        assertTrue(GetContactNullableByIdUseCase()(1) != null)
        // Removes contact 1 from the server only, so the local copy stays until the cleaning runs.
        stub.store.table("contacts").remove(1)
        // Last cleaning two hours ago, 2 times 3600000 ms, so the next controller runs the
        // cleaning.
        Injector.Storage.userStorage.provideTimeLocalStorage().saveTime("cleaning", System.currentTimeMillis() - 2 * 3600_000L)
        ApplicationController(scope)
        waitUntil { GetContactNullableByIdUseCase()(1) == null }
        assertTrue(GetContactNullableByIdUseCase()(2) != null)
    }

    @Test
    fun anAppVersionChangeRemovesTheLocalDatabases() {
        runBlocking { FetchContactByIdUseCase()(1) }
        // A saved version unlike the app's own counts as a version change.
        Injector.Platform.toolsManager.saveVersion("0.0.1 (1)")
        ApplicationController(scope)
        // Creating the controller saves the current version at once.
        assertEquals(Injector.Platform.toolsManager.versionName, Injector.Platform.toolsManager.savedVersion)
        Injector.Storage.userStorage.setDatabase("1.db", null)
        // The contact fetched before the change is gone.
        assertNull(GetContactNullableByIdUseCase()(1))
    }

    @Test
    fun aRejectedTokenIsRefreshedAndTheCallRetried() {
        val before = GetAccountByIdUseCase()(1)!!
        // Keeps a valid refresh token with a stale access token; clearing the cache forces a
        // network call.
        DataInjector.Network.remoteClient.setTokens("stale", before.refresh_token)
        DataInjector.Storage.cacheClient.clear()
        assertTrue(runBlocking { FetchUserByIdUseCase()(1) } != null)
        // The refresh stored a new access token for account 1.
        assertNotEquals(before.access_token, GetAccountByIdUseCase()(1)!!.access_token)
    }

    @Test
    fun aSessionThatCannotBeRefreshedAsksToSignInAgainPrefilled() {
        ApplicationController(scope).also { app -> scope.launch { app.event.collect { events += it } } }
        waitUntil { IsAccountLoadedUseCase()() }
        // Both tokens are stale, so the refresh cannot succeed either.
        DataInjector.Network.remoteClient.setTokens("stale", "stale")
        DataInjector.Storage.cacheClient.clear()
        runBlocking { FetchUserByIdUseCase()(1) }
        waitUntil { ApplicationEvent.OpenLogin(LoginOpenType.PREFILL) in events }
        // The prefilled sign-in shows the current account's username.
        assertEquals("alice", LoginController(scope, LoginOpenType.PREFILL).state.value.username)
    }

    @Test
    fun aSessionRefusedAtStartOpensTheSignInPrefilled() {
        // Skips the first-connection flow, so the splash routes as it does for a signed-in
        // account.
        DisableFirstConnectionUseCase()()
        UpdateCurrentAccountTokensUseCase()("stale", "stale", 0)
        ApplicationController(scope)
        val splash = SplashController(scope)
        val routes = mutableListOf<SplashEvent>().also { list -> scope.launch { splash.event.collect { list += it } } }
        // The splash retries the catalogs two seconds after an error (the shell's own catalog fetch may end first, failing).
        waitUntil(advanceMillis = 500) { routes.isNotEmpty() }
        // The first route must be the prefilled sign-in.
        assertEquals(SplashEvent.NavigateToLogin(LoginOpenType.PREFILL), routes.first())
    }

    @Test
    fun aPushForAnAccountNotOnTheDeviceUnregistersItsToken() {
        val app = enterHome()
        // Waits until the device token is registered for account 1.
        waitUntil { stub.store.fcmTokens[1].orEmpty().isNotEmpty() }
        // Gives account 2 a copy of those tokens, although account 2 is not on the device.
        stub.store.fcmTokens[2] = stub.store.fcmTokens[1]!!.toMutableSet()
        // The URI names project2, so its copied tokens must be unregistered.
        app.onInteraction(ApplicationInteraction.OpenUri("cynelia://project2/product?id=1"))
        waitUntil { stub.store.fcmTokens[2]!!.isEmpty() }
    }

    @Test
    fun aPushForAnotherStoredAccountSwitchesToItAndOpensTheScreen() {
        val app = ApplicationController(scope)
        waitUntil { IsAccountLoadedUseCase()() }
        signIn(LoginOpenType.ADD, "bruno", "bruno-pass")
        enterHome(app)
        // The URI names project1, so the app resets, switches to account 1 and opens contact 1.
        app.onInteraction(ApplicationInteraction.OpenUri("cynelia://project1/contact?id=1"))
        waitUntil { ApplicationEvent.OpenContactDetail(1) in events }
        assertTrue(ApplicationEvent.Reset in events)
        // Account 1 is current again after the switch.
        assertEquals(1, com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase()()!!.toInt())
    }

    private fun enterHome(app: ApplicationController = ApplicationController(scope)): ApplicationController {
        // The collector starts before OnEnterApp, so the entry events are not missed.
        scope.launch { app.event.collect { events += it } }
        app.onInteraction(ApplicationInteraction.OnEnterApp)
        // Runs the entry work queued on the main looper before home is marked initialized.
        shadowOf(Looper.getMainLooper()).idle()
        // Marks home as initialized only after the entry work has run.
        ApplicationInjector.mutableHomeInitializedFlow.value = true
        return app
    }

    private fun signIn(type: LoginOpenType, username: String, password: String) {
        val done = mutableListOf<Any>()
        LoginController(scope, type).apply {
            scope.launch { event.collect { done += it } }
            onInteraction(com.cynelia.app.screen.authentification.login.LoginInteraction.OnUsernameChange(username))
            onInteraction(com.cynelia.app.screen.authentification.login.LoginInteraction.OnPasswordChange(password))
            onInteraction(com.cynelia.app.screen.authentification.login.LoginInteraction.OnConnect)
        }
        // Returns once the controller sends its first event.
        waitUntil { done.isNotEmpty() }
    }

    /**
     * A versions table row for the android-app platform, always with id 9.
     */
    private fun version(name: String, required: Boolean) = JsonObject(mapOf("id" to JsonPrimitive(9),
        "platform" to JsonPrimitive("android-app"), "version" to JsonPrimitive(name), "required" to JsonPrimitive(required)))
}
