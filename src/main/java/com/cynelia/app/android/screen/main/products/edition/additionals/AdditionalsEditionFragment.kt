/*
 * Shows the additional documents tab of the product edition. Its model is built from
 * controllerAdditional of the parent's ProductEditionViewModel, which is found in the parent
 * fragment's store. The view sends interactions to that model and receives its state and events
 * through two collectors bound to the view lifecycle.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.products.edition.ProductEditionViewModel
import kotlinx.coroutines.launch

/**
 * Additional documents tab of the product edition; a line opens detailDocumentFragment. It shares
 * the edition's view model.
 */
class AdditionalsEditionFragment : Fragment() {

    /**
     * Resolved in the parent fragment's ViewModelStore, so it is the instance the edition screen
     * holds.
     */
    private val productEditionViewModel: ProductEditionViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    internal val viewModel: AdditionalsEditionViewModel by viewModels {
        // The factory runs only when this tab's model is first created, so it keeps the first
        // controllerAdditional it received.
        AdditionalsEditionViewModel.Factory(productEditionViewModel.controller.controllerAdditional)
    }

    private val additionalsEditionView: AdditionalsEditionView
        get() = view as AdditionalsEditionView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = AdditionalsEditionView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the collectors start, so the first state rendered already has a callback for
        // interactions.
        additionalsEditionView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // This model exposes its flows through getState() and getEvent() rather than
                // properties. Each flow needs its own coroutine because collect returns only when
                // its flow completes.
                viewModel.getState().collect(additionalsEditionView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getEvent().collect(additionalsEditionView::onEvent)
            }
        }
    }
}
