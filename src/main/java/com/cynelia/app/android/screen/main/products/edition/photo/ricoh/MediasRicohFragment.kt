/*
 * Hosts the 360° camera capture and import screen for one product, keyed by the product id from
 * the navigation arguments. The view class sends taps to the view model. Two collectors bound to
 * the view lifecycle feed the view model's state and events back into the view, from view creation
 * to view destruction.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.ricoh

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
import kotlinx.coroutines.launch

/**
 * 360° camera capture and import for a product (mediasRicohFragment).
 */
class MediasRicohFragment : NavigationFragment() {

    private val args by navArgs<MediasRicohFragmentArgs>()
    private val viewModel: MediasRicohViewModel by viewModels {
        // The product id comes from the photo tab's 360° camera bundle; the factory runs only when
        // no view model is stored.
        MediasRicohViewModel.Factory(args.productId)
    }

    /**
     * Valid between onCreateView and onDestroyView: buildNavigationView supplies the root view.
     */
    private val screenView: MediasRicohView
        get() = view as MediasRicohView

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun buildNavigationView(): MediasRicohView = MediasRicohView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before collection begins, so taps made once the first state is drawn reach the
        // view model.
        screenView.onInteraction = viewModel::onInteraction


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
