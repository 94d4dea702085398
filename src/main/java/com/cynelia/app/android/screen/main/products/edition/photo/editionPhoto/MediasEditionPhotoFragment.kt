/*
 * Hosts the screen that edits one photo of a product, chosen by the product id and the photo's
 * rank from the navigation arguments. The view class gets the view model's interaction handler and
 * is told the view was created. Two collectors then feed it state and events for as long as the
 * view lives.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.editionPhoto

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
 * Edits one photo of a product (mediasEditionPhotoFragment).
 */
class MediasEditionPhotoFragment : NavigationFragment() {

    private val args by navArgs<MediasEditionPhotoFragmentArgs>()
    private val viewModel: MediasEditionPhotoViewModel by viewModels {
        // rank comes from the photo tab's edit-photo bundle; the factory runs only while the store
        // holds no view model.
        MediasEditionPhotoViewModel.Factory(args.productId, args.rank)
    }

    /**
     * Valid between onCreateView and onDestroyView: buildNavigationView supplies the root view.
     */
    private val screenView: MediasEditionPhotoView
        get() = view as MediasEditionPhotoView

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun buildNavigationView(): MediasEditionPhotoView = MediasEditionPhotoView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenView.onInteraction = viewModel::onInteraction
        // Called after onInteraction is set, so anything the view reports during its setup reaches
        // the view model.
        screenView.onViewCreated()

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
