/*
 * Hosts ProductAllView as a NavigationFragment and links it to ProductAllViewModel in
 * onViewCreated. The view's interactions go to the model, and the model's state and events come
 * back through two collectors tied to the view lifecycle. The overridden properties set black
 * status bar content and a bg_primary navigation bar.
 */
package com.cynelia.app.android.screen.main.home.product

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * Property count cascade (productAllFragment): category, type and place narrow the count down to a list.
 */
class ProductAllFragment : NavigationFragment() {

    private val viewModel: ProductAllViewModel by viewModels()

    /**
     * Valid between onCreateView and onDestroyView: buildNavigationView supplies the root view.
     */
    private val screenView: ProductAllView
        get() = view as ProductAllView

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun buildNavigationView(): ProductAllView = ProductAllView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the collectors start, so the first state the view renders already has a
        // callback for its interactions.
        screenView.onInteraction = viewModel::onInteraction


        // Two launches are needed because each collect only returns when its flow completes.
        // repeatOnLifecycle(CREATED) cancels both when the view is destroyed, and the next view
        // starts them again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(screenView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(screenView::onEvent)
            }
        }
    }
}
