/*
 * Builds its ViewModel from the requestId navigation argument, renders CrossingScreen from the
 * ViewModel's state and passes its interactions straight back. One-off events flow the other way.
 * They are collected while the view exists and turned into navigation in onEvent, the only place
 * where this screen leaves itself.
 */
package com.cynelia.app.android.ui.screen.request

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.android.screen.common.dialogs.mail.MailFragment
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.screen.common.requests.detail.crossing.RequestCrossingsEvent
import kotlinx.coroutines.launch

/**
 * Host of the request's matching screen (Compose); its events navigate to a property, to the mail
 * dialog that suggests the accepted properties, or back.
 */
class RequestCrossingFragment : NavigationFragment() {

    private val args by navArgs<RequestCrossingFragmentArgs>()

    /**
     * The factory reads args, so the ViewModel can be created only once the fragment has its
     * navigation arguments.
     */
    private val viewModel: RequestCrossingViewModel by viewModels { RequestCrossingViewModel.Factory(args.requestId) }

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun buildNavigationView(): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                val state by viewModel.state.collectAsState()
                CrossingScreen(state = state, onInteraction = viewModel::onInteraction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops when the view is destroyed. This is what lets requireView() and
        // findNavController() in onEvent assume a live view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(::onEvent)
            }
        }
    }

    private fun onEvent(event: RequestCrossingsEvent) {
        // Back pops this destination, and OpenProduct passes the product id under the product_id
        // key. The mail dialog receives the accepted product ids, the contact, and the flags for
        // WhatsApp, load on open and close on success.
        when (event) {
            RequestCrossingsEvent.Back -> findNavController().navigateUp()
            is RequestCrossingsEvent.OpenProduct ->
                navigateSlideTo(R.id.productsDetailFragment, args = bundleOf("product_id" to event.productId))
            is RequestCrossingsEvent.OpenMailDialog -> MailFragment.openWithCrossing(
                requireView(),
                event.productIds,
                event.contactId,
                event.isWhatsApp,
                event.loadOnOpen,
                event.closeOnSuccess,
            )
        }
    }
}
