/*
 * Shows the media tab of a product's edition as a Compose form and turns its events into
 * navigation. The form's view model is built from the media controller of the edition view model
 * that the parent fragment owns, so this tab works on the parent's controller. The Compose content
 * redraws from the form state and sends taps back as form interactions. Two collectors start once
 * the view exists: one handles the form's own events, the other the tab's edit-media event.
 */
package com.cynelia.app.android.screen.main.products.edition.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.main.products.edition.ProductEditionViewModel
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.main.products.edition.media.ProductMediaEditionEvent
import kotlinx.coroutines.launch

/**
 * Media tab of the product edition (videos, virtual tours); a tile opens editionMediaFragment. It
 * shares the edition's view model.
 */
class MediaEditionFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this tab receives the parent's instance;
     * requireParentFragment throws if this fragment is not a child of another fragment.
     */
    private val productEditionViewModel: ProductEditionViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    internal val viewModel: MediaEditionViewModel by viewModels {
        // Runs only when the store holds no instance yet, so the media controller is read from the
        // parent's view model once per view model life.
        MediaEditionViewModel.Factory(productEditionViewModel.controller.controllerMedia)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                // collectAsState without an initial value needs a StateFlow, so the first frame
                // already draws the current form.
                val state by viewModel.formViewModel.state.collectAsState()
                FormScreen(
                    modifier = Modifier,
                    state = state,
                    onInteraction = { viewModel.formViewModel.onInteraction(it) },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors run from view creation to view destruction, so events are still handled
        // while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.formViewModel.event.collect { viewModel.formViewModel.onEvent(it, this@MediaEditionFragment) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is ProductMediaEditionEvent.EditMedia -> navigateSlideTo(
                            R.id.editionMediaFragment,
                            args = bundleOf("product_id" to event.productId, "media_id" to event.mediaId)
                        )
                    }
                }
            }
        }
    }
}
