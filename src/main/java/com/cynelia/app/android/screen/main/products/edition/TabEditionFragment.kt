/*
 * Shows one tab of a product edition screen as a Compose form. The tab item stored in the
 * arguments picks which form controller of the parent fragment's ProductEditionViewModel backs
 * this tab's TabEditionViewModel. The Compose content renders that form's state and sends user
 * interactions to the form view model. onViewCreated collects the form's one-off events and hands
 * each back together with this fragment so it can act on it.
 */
package com.cynelia.app.android.screen.main.products.edition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.models.product.detail.edition.ProductEditionTabItem
import kotlinx.coroutines.launch

/**
 * The tab item travels in the arguments, so the fragment manager can recreate the fragment
 * through its no-argument constructor.
 */
internal class TabEditionFragment() : Fragment() {

    /**
     * Constructor for callers, which stores the item under the "tab_item" key that the tabItem
     * getter reads back.
     */
    constructor(tabItem: ProductEditionTabItem) : this() {
        arguments = bundleOf("tab_item" to tabItem)
    }

    /**
     * The arguments are read again on each access. requireArguments throws if no arguments were
     * set, and the !! throws if the key is missing or holds another type.
     */
    private val tabItem: ProductEditionTabItem
        get() = BundleCompat.getSerializable(requireArguments(), "tab_item", ProductEditionTabItem::class.java)!!

    /**
     * Scoped to the parent fragment, so every tab fragment under the same parent shares one
     * instance and its controller.
     */
    private val productEditionViewModel: ProductEditionViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * The factory runs only when this fragment first creates the view model; later accesses reuse
     * the stored instance, so the chosen controller stays fixed.
     */
    internal val viewModel: TabEditionViewModel by viewModels(
        factoryProducer = {
            TabEditionViewModel.Factory(
                controller = when (tabItem) {
                    is ProductEditionTabItem.Comment -> productEditionViewModel.controller.controllerComment.form
                    is ProductEditionTabItem.Additional -> TODO()
                    is ProductEditionTabItem.Information -> productEditionViewModel.controller.controllerInfo.form
                    is ProductEditionTabItem.Media -> TODO()
                    is ProductEditionTabItem.Photo -> TODO()
                    is ProductEditionTabItem.Proximity -> productEditionViewModel.controller.controllerProximity.form
                    is ProductEditionTabItem.Service -> productEditionViewModel.controller.controllerService.form
                    is ProductEditionTabItem.Surface -> productEditionViewModel.controller.controllerSurface.form
                    is ProductEditionTabItem.Tag -> productEditionViewModel.controller.controllerTag.form
                    is ProductEditionTabItem.General -> productEditionViewModel.controller.controllerGeneral.form
                },
            )
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                // Recomposes each time the form state flow emits.
                val state by viewModel.formViewModel.state.collectAsState()

                FormScreen(
                    modifier = Modifier,
                    state = state,
                    onInteraction = { formInteraction ->
                        viewModel.formViewModel.onInteraction(formInteraction)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least CREATED, so events are still handled
            // while it is stopped, and it is cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.formViewModel.event.collect { event ->
                    viewModel.formViewModel.onEvent(
                        event = event,
                        fragment = this@TabEditionFragment,
                    )
                }
            }
        }
    }
}
