/*
 * Shows the photo tab of a product's edition as a Compose form and acts on its events. The form
 * view model is built from the photo controller of the edition view model that the parent fragment
 * owns. A gallery helper is created in onCreate with this fragment as its photo listener, and a
 * photo it delivers goes back to the view model as an OnPhotoSelected interaction carrying the raw
 * bytes. Two collectors start once the view exists and handle the form's events and the tab's own
 * events.
 */
package com.cynelia.app.android.screen.main.products.edition.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.products.edition.ProductEditionViewModel
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.main.products.edition.photo.ProductPhotoEditionInteraction
import kotlinx.coroutines.launch

/**
 * Photo tab of the product edition: the photo grid, taking a photo, the gallery, the 360° camera
 * and reordering. It shares the edition's view model.
 */
class PhotoEditionFragment : Fragment(), PhotoGalleryHelper.TakePhotoListener {

    /**
     * Shared with the parent fragment; requireParentFragment throws if this fragment has no parent
     * fragment.
     */
    private val productEditionViewModel: ProductEditionViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    internal val viewModel: PhotoEditionViewModel by viewModels {
        PhotoEditionViewModel.Factory(productEditionViewModel.controller.controllerPhoto)
    }

    /**
     * Built in onCreate: it registers activity result launchers, which must happen before start.
     */
    internal lateinit var photoGalleryHelper: PhotoGalleryHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed both as the host and, through TakePhotoListener, as the receiver
        // of the chosen photo.
        photoGalleryHelper = PhotoGalleryHelper(this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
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
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.formViewModel.event.collect { viewModel.formViewModel.onEvent(it, this@PhotoEditionFragment) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The second argument is the block repeatOnLifecycle runs each time the view lifecycle
            // reaches CREATED; it is cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, PhotoEditionFragmentOnViewCreatedClosure2x1(this@PhotoEditionFragment))
        }
    }

    override fun onPhotoSelected(data: ByteArray) {
        // Called through the TakePhotoListener contract; the bytes reach the view model unchanged.
        viewModel.onInteraction(ProductPhotoEditionInteraction.OnPhotoSelected(data))
    }
}
