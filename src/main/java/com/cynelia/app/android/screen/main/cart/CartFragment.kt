/*
 * The Cart tab inside the main screen. It connects CartView to CartViewModel: interactions go up,
 * state and one-off events come down. Each collector stops when the view is destroyed. A second
 * tap on the Cart tab in the bottom bar is passed on to the view.
 */
package com.cynelia.app.android.screen.main.cart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.BaseHomeFragment
import kotlinx.coroutines.launch

/**
 * The Cart tab: the carted properties, to send or to empty.
 */
class CartFragment : BaseHomeFragment() {

    /**
     * Created by the default factory, with no arguments.
     */
    private val viewModel: CartViewModel by viewModels()

    private val cartView: CartView get() = view as CartView

    /**
     * The base class calls this when the already-selected tab is tapped again, and the view alone
     * decides what to do.
     */
    override fun onReclickBottomTab() {
        cartView.onReclickBottomTab()
    }

    override fun buildView(): View = CartView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartView.onInteraction = viewModel::onInteraction

        // Both collectors are bound to the view lifecycle and restart with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(cartView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(cartView::onEvent)
            }
        }
    }
}
