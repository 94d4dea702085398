/*
 * Shows a residence's documents as one pager page by pairing a view built in code with a view
 * model. The view model gets its controller from the residence detail view model, which is shared
 * through the parent fragment. User interactions flow from the view into the view model, and its
 * state flows back to the view.
 */
package com.cynelia.app.android.screen.common.residences.detail.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.residences.detail.ResidenceDetailViewModel
import kotlinx.coroutines.launch

class ResidenceDocumentFragment : BasePagerFragment() {

    /**
     * Scoped to the parent fragment, so this is the instance held by the parent rather than a new
     * one per page.
     */
    private val residenceDetailViewModel: ResidenceDetailViewModel by viewModels({ requireParentFragment() })

    internal val viewModel: ResidenceDocumentViewModel by viewModels(
        { this },
        factoryProducer = { ResidenceDocumentViewModel.Factory(residenceDetailViewModel.controller.residenceDocumentController) },
    )

    /**
     * The cast holds because onCreateView always returns this view type; reading it before the
     * view exists or after it is destroyed throws.
     */
    internal val residenceDocumentView: ResidenceDocumentView
        get() = view as ResidenceDocumentView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResidenceDocumentView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        residenceDocumentView.onInteraction = viewModel::onInteraction

        residenceDocumentView.onViewCreated()

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collection running while the page is stopped, so the view still
            // receives state while off screen; collection ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(residenceDocumentView::onStateChanged)
            }
        }
    }
}
