/*
 * Shows the stored profiles as a Compose screen inside the navigation fragment. The interaction,
 * dismiss, confirm, cancel and title classes of this package read viewModel when invoked and
 * forward to it. Events are consumed for as long as the view lifecycle is at least CREATED.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import kotlinx.coroutines.launch

/**
 * The profiles screen (multiAccountFragment): pick, add or remove a stored account.
 */
class MultiAccountFragment : NavigationFragment() {

    /**
     * Internal so the callback classes in this package can reach it; it is built through the
     * factory from MultiAccountFragmentViewModelClosure2.
     */
    internal val viewModel: MultiAccountViewModel by viewModels(factoryProducer = MultiAccountFragmentViewModelClosure2)

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    /**
     * The colour is resolved on each read from the current, possibly null, context.
     */
    override val statusBarColor: Int
        get() = R.color.bg_classic_inverse.asColor(context)

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    /**
     * The content is wrapped in DeviceThemeModeProvider, so the screen reads its theme from the
     * device mode.
     */
    override fun buildNavigationView(): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider { MultiAccountFragmentBuildNavigationViewClosure1x1x1(this@MultiAccountFragment)() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block restarts each time the view lifecycle reaches CREATED and is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, MultiAccountFragmentOnViewCreatedClosure1x1(this@MultiAccountFragment))
        }
    }
}
