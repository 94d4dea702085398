/*
 * Shows the login screen in a Compose view and passes its user interactions to LoginViewModel,
 * which exposes a state flow for rendering and an event flow for one-off actions. onViewCreated
 * first builds the Microsoft sign-in helper and then collects events for the view's lifetime,
 * turning them into navigation or a sign-in launch. Sign-in results come back through the helper's
 * callback and return to the view model as interactions, so the view model decides what happens
 * next.
 */
package com.cynelia.app.android.screen.authentification.login

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.extensions.navigateUp
import com.cynelia.app.android.extensions.resetTo
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.models.authentification.MicrosoftConnection
import com.cynelia.app.screen.authentification.login.LoginEvent
import com.cynelia.app.screen.authentification.login.LoginInteraction
import kotlinx.coroutines.launch

class LoginFragment : NavigationFragment() {

    private val args: LoginFragmentArgs by navArgs()
    /**
     * The factory reads args.type, so the navigation arguments are only used when the view model
     * is first accessed.
     */
    internal val viewModel: LoginViewModel by viewModels { LoginViewModel.Factory(args.type) }

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val statusBarColor: Int
        get() = R.color.bg_classic_inverse.asColor(context)

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun buildNavigationView(): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                val state by viewModel.state.collectAsState()
                LoginScreen(
                    modifier = Modifier.fillMaxSize().background(localThemeMode.current.bgPrimaryWhite),
                    state = state,
                    onInteraction = { loginInteraction -> viewModel.onInteraction(loginInteraction) }
                )
            }
        }
    }

    override fun backPressedEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResize = true
        // This runs before event collection starts so that an OpenMicrosoft event finds msAuth
        // set. If msAuth were still null, the safe call below would skip the sign-in without any
        // error.
        prepareMicrosoftConnection()
        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, collection runs from view creation until the view is destroyed, so
            // events emitted while the fragment is stopped are still handled.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect { event ->
                    when {
                        // Both branches target mainFragment. A reset of true goes through resetTo
                        // and false goes through navigateTo.
                        event is LoginEvent.GotoHome -> when (event.reset) {
                            true -> resetTo(R.id.mainFragment)
                            false -> navigateTo(R.id.mainFragment)
                        }

                        event == LoginEvent.GotoMultiAccount -> navigateTo(R.id.multiAccountFragment)
                        event == LoginEvent.GotoBack -> navigateUp()
                        event == LoginEvent.OpenMicrosoft -> msAuth?.connect()
                    }
                }
            }
        }
    }

    /**
     * This is null until onViewCreated calls prepareMicrosoftConnection.
     */
    private var msAuth: MsAuth? = null

    private fun prepareMicrosoftConnection() {
        msAuth = MsAuth(
            requireActivity(), R.raw.msal_config_prod,
            object : MsAuth.MSAuthCallback {
                override fun onSuccess(user: String, token: String) {
                    viewModel.onInteraction(
                        LoginInteraction.OnMicrosoftConnectionReceived(
                            MicrosoftConnection.Success(user, token)
                        )
                    )
                }

                override fun onError(error: String) {
                    viewModel.onInteraction(
                        LoginInteraction.OnMicrosoftConnectionReceived(
                            MicrosoftConnection.Error(error)
                        )
                    )
                }

                override fun onCancel() = Unit
            }
        )
    }
}
