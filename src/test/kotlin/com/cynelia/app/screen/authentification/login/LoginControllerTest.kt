/*
 * Drives LoginController through LoginInteraction values against a BackendStub started for each
 * test, with RemoteClient pointed at it through a system property before any controller is built.
 * The two refusal tests count stored accounts before and after acting, so they show that a refused
 * or failed sign-in adds nothing. The success test checks the LoginEvent emitted and the account
 * then stored as current. Controllers work on a Main-dispatcher scope, so each check waits with
 * waitUntil instead of reading state straight away.
 */
package com.cynelia.app.screen.authentification.login

import com.cynelia.app.AndroidInjection
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.models.authentification.LoginConnection
import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.screen.ApplicationController
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.GetAccountByIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetNbAccountUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Password sign-in through the login controller, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginControllerTest {

    private lateinit var stub: BackendStub
    /**
     * SupervisorJob keeps one failing child from cancelling the coroutines the others launched on
     * this shared scope; tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun setUp() {
        AndroidInjection.appContext = RuntimeEnvironment.getApplication()
        stub = BackendStub(0).start()
        // Every controller built afterwards sends its requests to this test's stub, so the
        // property is set before any test body runs.
        System.setProperty(RemoteClient.API_URL_PROPERTY, stub.base)
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the stub stops, so no collector is left calling a stopped
        // server.
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun anEmptyPasswordIsRefused() {
        // The count is taken before acting, so the last assert proves nothing was added whatever
        // storage already held.
        val stored = GetNbAccountUseCase()()
        val login = LoginController(scope, LoginOpenType.DEFAULT)
        login.onInteraction(LoginInteraction.OnUsernameChange("alice"))
        login.onInteraction(LoginInteraction.OnConnect)
        // Waiting on the username shows the interactions were handled before the connection is
        // read; with no password it stays IdleDisable.
        waitUntil { login.state.value.username == "alice" }
        assertEquals(LoginConnection.IdleDisable, login.state.value.connection)
        assertEquals(stored, GetNbAccountUseCase()())
    }

    @Test
    fun aWrongPasswordIsReportedAndStoresNothing() {
        val stored = GetNbAccountUseCase()()
        val login = signIn("alice", "wrong")
        // Only the Error case of the connection is awaited; its content is not checked.
        waitUntil { login.state.value.connection is LoginConnection.Error }
        assertEquals(stored, GetNbAccountUseCase()())
    }

    @Test
    fun signingInStoresTheAccountAndOpensHome() {
        // Built on the same scope before the sign-in starts and never referenced again.
        ApplicationController(scope)
        val events = mutableListOf<LoginEvent>()
        val login = signIn("alice", "alice-pass")
        // Collection starts after signIn has already sent OnConnect; the test relies on the
        // GotoHome event still reaching this collector.
        scope.launch { login.event.collect { events += it } }
        waitUntil { events.isNotEmpty() }
        // The first sign-in's home takes the sign-in's place: nothing is under it to reset to.
        assertEquals(listOf(LoginEvent.GotoHome(reset = false)), events)
        // The current account id is the string "1", and GetAccountByIdUseCase reads the same
        // account with the Int 1.
        assertEquals("1", GetCurrentAccountIdUseCase()())
        assertTrue(GetAccountByIdUseCase()(1)!!.stay_connected)
    }

    /**
     * Sends the username, then the password, then OnConnect, in the order a user fills the form.
     */
    private fun signIn(username: String, password: String) = LoginController(scope, LoginOpenType.DEFAULT).apply {
        onInteraction(LoginInteraction.OnUsernameChange(username))
        onInteraction(LoginInteraction.OnPasswordChange(password))
        onInteraction(LoginInteraction.OnConnect)
    }
}
