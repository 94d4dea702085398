package com.cynelia.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.cynelia.app.android.R
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.datas.model.dto.authentification.DtoAuthentication
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.account.InsertOrReplaceAccountUseCase
import com.cynelia.app.useCases.account.SetCurrentAccountUseCase
import com.cynelia.app.useCases.agencies.FetchAgencyByIdUseCase
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogSubOriginUseCase
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogUseCase
import com.cynelia.app.useCases.user.FetchUserByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Runs the main looper until [condition] holds, failing after two minutes (a loaded machine); with [advanceMillis] the
 * looper's clock moves on by that much each round (timers, animations).
 */
fun waitUntil(advanceMillis: Long = 0, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 120_000
    while (true) {
        if (advanceMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMillis))
        else shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("condition not met in time", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/**
 * Cancels [scope] and runs the cancellation of its coroutines on the main looper, where they were
 * dispatched, as a closed screen's scope ends on a phone. Robolectric drops the looper's pending
 * work at the end of a test, while the app's shared flows (objects) live on for the class's next
 * test: a collector whose cancellation was dropped would keep its place in them, and each later
 * emit would wait for it.
 */
fun cancelOnMainLooper(scope: CoroutineScope) {
    scope.cancel()
    shadowOf(Looper.getMainLooper()).idle()
}

/** An empty activity in the app's theme whose content is the navigation host, as in MainActivity. */
class NavigationHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.navigation_host })
    }
}

/** Opens [destination] of the app's navigation graph with [args] in a new host; returns the fragment it shows. */
fun openDestination(destination: Int, args: Bundle, advanceMillis: Long = 0): Fragment {
    val activity = Robolectric.buildActivity(NavigationHostActivity::class.java).setup().also { opened += it }.get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().replace(R.id.navigation_host, host).commitNow()
    val graph = host.navController.navInflater.inflate(R.navigation.graph_navigation)
    graph.setStartDestination(destination)
    host.navController.setGraph(graph, args)
    waitUntil(advanceMillis) { host.childFragmentManager.primaryNavigationFragment != null }
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** A new host restored from [activity]'s saved state, as the system does after killing the app in the background. */
fun restoredAfterProcessDeath(activity: FragmentActivity): FragmentActivity {
    val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
    return Robolectric.buildActivity(NavigationHostActivity::class.java).setup(state).also { opened += it }.get()
}

private val opened = mutableListOf<ActivityController<NavigationHostActivity>>()

/**
 * Closes the hosts that [openDestination] opened, as leaving the app does: their Compose screens
 * stop animating, so no frame that Compose waits for is left behind for the next test.
 */
fun closeDestinations() {
    opened.forEach { it.pause().stop().destroy() }
    opened.clear()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** Starts the backend stand-in and signs alice in the way the sign-in screen does. */
fun signInAsAlice(): BackendStub {
    AndroidInjection.appContext = RuntimeEnvironment.getApplication()
    val stub = BackendStub(0).start()
    System.setProperty(RemoteClient.API_URL_PROPERTY, stub.base)
    runBlocking {
        val auth = DataInjector.Manager.authenticationManager.getAuthentication("alice", "alice-pass")
        val dto = (auth as DataOneEntity).entity as DtoAuthentication
        InsertOrReplaceAccountUseCase()(dto, "alice", "", true)
        SetCurrentAccountUseCase()(dto.userId)
        DataInjector.Network.remoteClient.setTokens(dto.accessToken, dto.refreshToken)
        Injector.Storage.userStorage.setDatabase("${dto.userId}.db", null)
        DataInjector.Storage.cacheClient.clear()
        FetchCatalogUseCase()("fr_FR")
        FetchCatalogSubOriginUseCase()()
        // As the start and the home's tabs do: alice and her agency, stored with its company, scope the lists.
        FetchUserByIdUseCase()(dto.userId.toInt())
        FetchAgencyByIdUseCase()(1)
    }
    return stub
}

/**
 * The host as an online phone, for WorkManager's queued work: the active network offers internet
 * and is validated, and the app's process bears its package's name (left unset by Robolectric,
 * which makes WorkManager take the app for a secondary process and never run its work).
 */
fun runAsOnlinePhone() {
    val app = RuntimeEnvironment.getApplication()
    app.applicationInfo.processName = app.packageName
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
}

/**
 * The semantics nodes of the Compose views in [root] (every window by default), laid out first: a
 * phone lays out what changed (a lazy list's items, a dialog's content) as it draws each frame,
 * and Robolectric draws nothing. The state changes made since are announced first, as Compose's
 * own announcer (started once per process, on the first test's looper) does on a phone.
 */
private fun composeNodes(root: View?): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    Snapshot.sendApplyNotifications()
    val roots = root?.let(::listOf) ?: WindowManagerGlobal.getInstance().windowViews
    return roots.flatMap { (it as? ViewGroup)?.descendants.orEmpty().toList() + it }
        .filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
        .flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts that the Compose views of [root] (every window by default) show. */
fun composeTexts(root: View? = null): List<String> = composeNodes(root).flatMap { it.texts() }

/** Taps the Compose node of [root] (every window by default) that shows [text]. */
fun tapCompose(text: String, root: View? = null) {
    composeNodes(root).last { SemanticsActions.OnClick in it.config && text in it.texts() }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
