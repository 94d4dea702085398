/*
 * Shows a residence's contact page inside a pager by building a ResidenceContactView in code,
 * sending its interactions to a view model and rendering that view model's state while the view is
 * visible. The contact view model is built from a controller taken from the parent fragment's
 * ResidenceDetailViewModel.
 */
package com.cynelia.app.android.screen.common.residences.detail.contact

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

class ResidenceContactFragment : BasePagerFragment() {

    /**
     * Scoped to the parent fragment, so this page reuses the parent's instance instead of creating
     * its own.
     */
    private val residenceDetailViewModel by viewModels<ResidenceDetailViewModel>(
        { requireParentFragment() },
    )
    /**
     * The factory runs on first access, which reads the parent-scoped view model, so it needs an
     * attached parent fragment.
     */
    private val viewModel by viewModels<ResidenceContactViewModel> {
        ResidenceContactViewModel.Factory(
            controller = residenceDetailViewModel.controller.residenceContactController,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ResidenceContactView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        residenceContactView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects while the view is at least STARTED, so no state arrives while stopped;
            // the collection is cancelled with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(residenceContactView::onStateChanged)
            }
        }
    }

    /**
     * The cast holds because onCreateView always returns a ResidenceContactView. It is only valid
     * while the fragment has a view.
     */
    private val residenceContactView: ResidenceContactView
        get() = view as ResidenceContactView
}
