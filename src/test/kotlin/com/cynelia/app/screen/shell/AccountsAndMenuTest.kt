/*
 * Checks stored account switching, the main tabs, the Plus menu with language and appearance, the
 * download notification and the lock timing. Profile tests start MainActivity with Robolectric,
 * open the profiles screen from the home avatar and tap Compose entries by their label. The other
 * tests build controllers on a shared main-thread scope and gather their events with collect. A
 * second account is added through LoginController with ADD, so the first account stays stored and
 * the new one becomes current.
 */
package com.cynelia.app.screen.shell

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.cynelia.app.Injector
import com.cynelia.app.android.MainActivity
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.authentification.login.LoginFragment
import com.cynelia.app.android.screen.authentification.login.LoginViewModel
import com.cynelia.app.android.screen.authentification.multiAccount.MultiAccountFragment
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.composeTexts
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.appearance.AppearanceMode
import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.main.BottomItem
import com.cynelia.app.models.multiAccount.MultiAccountType
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.screen.ApplicationController
import com.cynelia.app.screen.authentification.login.LoginController
import com.cynelia.app.screen.authentification.login.LoginInteraction
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountInteraction
import com.cynelia.app.screen.common.appearance.AppearanceController
import com.cynelia.app.screen.common.appearance.AppearanceInteraction
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.main.MainController
import com.cynelia.app.screen.main.MainEvent
import com.cynelia.app.screen.main.MainInteraction
import com.cynelia.app.screen.main.plus.PlusController
import com.cynelia.app.screen.main.plus.PlusControllerListItemsBloc5LanguageFlowClosure1x1
import com.cynelia.app.screen.main.plus.PlusEvent
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.tapCompose
import com.cynelia.app.useCases.account.AskForSecurityUseCase
import com.cynelia.app.useCases.account.DisableFirstConnectionUseCase
import com.cynelia.app.useCases.account.GetAccountByIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetNbAccountUseCase
import com.cynelia.app.useCases.account.SaveTimeExitAppUseCase
import com.cynelia.app.useCases.account.update.IsAccountLoadedUseCase
import com.cynelia.app.useCases.catalog.fetch.FetchAllCulturesUseCase
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Stored accounts (add, pick, remove), the main tabs, the Plus menu with language and appearance,
 * the download notification and the away lock, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountsAndMenuTest {

    private lateinit var stub: BackendStub
    /**
     * Shared by every controller of a test and cancelled on the main looper before the stub stops.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun setUp() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun addingAnAccountKeepsTheFirstAndMakesTheNewOneCurrent() {
        val profiles = openProfiles()
        val navigation = profiles.findNavController()
        // Tapping the Add entry's label leads to the sign-in screen in the same navigation graph.
        tapCompose(profiles.viewModel.state.value.accountList.single { it.type == MultiAccountType.Add }.label, profiles.view)
        waitUntil { navigation.currentDestination?.id == R.id.loginFragment }
        // The sign-in fragment is the primary navigation fragment of the manager that holds the
        // profiles screen.
        val login = profiles.parentFragmentManager.primaryNavigationFragment as LoginFragment
        // Fetches the fragment's own ViewModel, so the credentials are typed into the screen's
        // instance.
        ViewModelProvider(login)[LoginViewModel::class.java].apply {
            onInteraction(LoginInteraction.OnUsernameChange("bruno"))
            onInteraction(LoginInteraction.OnPasswordChange("bruno-pass"))
            onInteraction(LoginInteraction.OnConnect)
        }
        waitUntil { navigation.currentDestination?.id == R.id.mainFragment }
        // Two accounts are stored and the new one, id 2, is current; the current id is read as a
        // string.
        assertEquals(2, GetNbAccountUseCase()())
        assertEquals("2", GetCurrentAccountIdUseCase()())
    }

    @Test
    fun pickingAnotherProfileActivatesIt() {
        // The app controller must finish loading the first account before a second one is added.
        ApplicationController(scope)
        waitUntil { IsAccountLoadedUseCase()() }
        signIn("bruno", "bruno-pass")
        val profiles = openProfiles()
        // Each stored account is a Profil entry, and the list ends with an Add entry.
        assertEquals(listOf(MultiAccountType.Profil, MultiAccountType.Profil, MultiAccountType.Add),
            profiles.viewModel.state.value.accountList.map { it.type })
        val navigation = profiles.findNavController()
        tapCompose(profiles.viewModel.state.value.accountList.first { it.id == 1 }.label, profiles.view)
        waitUntil { navigation.currentDestination?.id == R.id.mainFragment }
        assertEquals("1", GetCurrentAccountIdUseCase()())
        // Picking a profile also gives the network client that account's access token.
        assertEquals(GetAccountByIdUseCase()(1)!!.access_token, DataInjector.Network.remoteClient.bearerTokenStorage?.accessToken)
    }

    @Test
    fun onlyTheOtherProfilesCanBeRemoved() {
        ApplicationController(scope)
        waitUntil { IsAccountLoadedUseCase()() }
        signIn("bruno", "bruno-pass")
        val profiles = openProfiles()
        // In edit mode only account 1 is left, as a Remove entry, because account 2 is current.
        profiles.viewModel.onInteraction(MultiAccountInteraction.EditProfil)
        waitUntil { profiles.viewModel.state.value.accountList.map { it.id to it.type } == listOf(1 to MultiAccountType.Remove) }
        tapCompose(profiles.viewModel.state.value.accountList.single().label, profiles.view)
        // The removal asks first, in a dialog over the screen.
        waitUntil { profiles.viewModel.state.value.confirmRemove?.msg?.let { it in composeTexts() } == true }
        tapCompose(profiles.viewModel.state.value.confirmRemove!!.okAction)
        // One account is left, and the current account 2 is kept.
        waitUntil { GetNbAccountUseCase()() == 1 }
        assertEquals("2", GetCurrentAccountIdUseCase()())
    }

    @Test
    fun aTabChoiceSelectsItsPage() {
        val main = MainController(scope)
        // Choosing Plus must make it the current bottom item.
        main.onInteraction(MainInteraction.OnPlus)
        waitUntil { main.state.value.currentItem is BottomItem.Plus }
    }

    @Test
    fun thePlusMenuOpensTheAppearanceScreen() {
        val plus = PlusController(scope)
        val events = collect(plus.event)
        // Clicking the appearance row must send exactly one GotoAppearance event.
        plus.form.onInteraction(FormInteraction.Click(plus.appearanceItemId))
        waitUntil { events == listOf(PlusEvent.GotoAppearance) }
    }

    @Test
    fun anotherLanguageIsAppliedOnceItsCatalogsAreLoaded() {
        // Cultures are fetched first, because the language is applied only once its catalogs are
        // loaded.
        runBlocking { FetchAllCulturesUseCase()() }
        val main = MainController(scope)
        val events = collect(main.event)
        // Targets the language that is not current, so a change really happens.
        val target = if (GetAppLocaleUseCase()() == "en_GB") "fr_FR" else "en_GB"
        val plus = PlusController(scope)
        // Runs in the scope, so the change proceeds while the test waits for the main controller's
        // LocaleChange.
        scope.launch { PlusControllerListItemsBloc5LanguageFlowClosure1x1(plus, target)(this) }
        waitUntil { MainEvent.LocaleChange in events }
        assertEquals(target, GetAppLocaleUseCase()())
        // The menu's language row names the language in its own words.
        val menu = PlusController(scope)
        // Reads the state again on each call; null until the language row exists as a FormPicker.
        val row = { menu.form.state.value.items.flatMap { it.items }.firstOrNull { it.id == menu.languageItemId } as? FormPicker }
        waitUntil { row() != null }
        assertEquals(if (target == "fr_FR") "Français" else "English", row()!!.data.label)
    }

    @Test
    fun aChosenAppearanceIsSelectedAndAppliedToTheApp() {
        // The app controller is created first, so it sees the appearance chosen afterwards.
        val app = ApplicationController(scope)
        val appearance = AppearanceController(scope)
        appearance.onInteraction(AppearanceInteraction.Select(AppearanceMode.DARK))
        // Exactly one item must be selected, and that item must be DARK.
        waitUntil { appearance.state.value.items.singleOrNull { it.isSelect }?.type == AppearanceMode.DARK }
        waitUntil { app.state.value.appearanceMode == AppearanceMode.DARK }
    }

    @Test
    fun aFinishedDownloadIsAnnouncedByANotification() {
        // The notification permission is granted first, so the notification can be posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Injector.Platform.toolsManager.displayNotification(NotificationItem.ExternalFile("plan.pdf downloaded", "Open", "plan.pdf"))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification is posted, and it carries a content intent.
        assertTrue(shadowOf(manager).allNotifications.single().contentIntent != null)
    }

    @Test
    fun theLockIsAskedOnlyAfterThreeMinutesAway() {
        // With no exit time saved, the lock is asked.
        assertTrue(AskForSecurityUseCase()())
        SaveTimeExitAppUseCase()()
        // Right after the exit time is saved, less than three minutes have passed, so the lock is
        // not asked.
        assertFalse(AskForSecurityUseCase()())
    }

    private fun signIn(username: String, password: String) {
        val login = LoginController(scope, LoginOpenType.ADD)
        val events = collect(login.event)
        login.onInteraction(LoginInteraction.OnUsernameChange(username))
        login.onInteraction(LoginInteraction.OnPasswordChange(password))
        login.onInteraction(LoginInteraction.OnConnect)
        // Returns once the controller sends its first event, which ends the sign-in.
        waitUntil { events.isNotEmpty() }
    }

    /** Starts the app and opens the profiles screen from the home's avatar, once its profiles are drawn. */
    private fun openProfiles(): MultiAccountFragment {
        // Skips the first-connection flow, so the activity lands on home.
        DisableFirstConnectionUseCase()()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment
        // The avatar is clicked only once it is shown.
        waitUntil { main.findViewById<View>(R.id.home_profil)?.isShown == true }
        main.findViewById<View>(R.id.home_profil).performClick()
        waitUntil { host.navController.currentDestination?.id == R.id.multiAccountFragment }
        // The profiles screen is the primary navigation fragment of the host's child manager.
        val profiles = host.childFragmentManager.primaryNavigationFragment as MultiAccountFragment
        // Waits until the list is filled and every label is drawn, because tapCompose finds
        // entries by their text.
        waitUntil { profiles.viewModel.state.value.accountList.let { it.isNotEmpty() && composeTexts(profiles.view).containsAll(it.map { a -> a.label }) } }
        return profiles
    }

    /**
     * Returns a list at once, empty, that fills as the flow emits while the scope runs; tests read
     * it later through waitUntil.
     */
    private fun <T> collect(flow: kotlinx.coroutines.flow.Flow<T>): List<T> =
        mutableListOf<T>().also { list -> scope.launch { flow.collect { list += it } } }
}
