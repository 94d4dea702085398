/*
 * Hosts the product edition screen: the fragment builds a ProductEditionView, feeds its
 * interactions into ProductEditionViewModel and hands it the view model's controller. While the
 * view lifecycle is at least CREATED, it collects the view model's state and event flows into the
 * view. Back presses are turned into an OnBack interaction.
 */
package com.cynelia.app.android.screen.main.products.edition

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.screen.main.products.edition.ProductEditionInteraction
import kotlinx.coroutines.launch

class ProductEditionFragment : NavigationFragment() {

    private val args by navArgs<ProductEditionFragmentArgs>()

    private val viewModel: ProductEditionViewModel by viewModels {
        ProductEditionViewModel.Factory(args.productId)
    }

    /**
     * Casting the fragment's view fails while no view exists, so this is only usable between view
     * creation and destruction.
     */
    private val productsDetailView: ProductEditionView
        get() = view as ProductEditionView

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun buildNavigationView(): ProductEditionView {
        return ProductEditionView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productsDetailView.onInteraction = viewModel::onInteraction
        productsDetailView.controller = viewModel.controller

        // State and events use separate coroutines because each collect suspends until cancelled,
        // so one loop would block the other.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(productsDetailView::onStateChanged)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(productsDetailView::onEvent)
            }
        }
    }

    override fun backPressedEnabled(): Boolean = false

    override fun doOnBackPressed() {
        super.doOnBackPressed()
        // Routed through the view's handler, which onViewCreated set to the view model's
        // onInteraction.
        productsDetailView.onInteraction.invoke(ProductEditionInteraction.OnBack)
    }
}
