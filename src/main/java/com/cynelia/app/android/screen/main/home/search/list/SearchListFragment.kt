/*
 * Shows one tab of the quick search. The model it uses is built from one list controller taken
 * from the parent's SearchViewModel. The view's interactions go to that model, and its state and
 * events come back through two collectors bound to the view lifecycle. The parent fragment must be
 * the owner of SearchViewModel, and the "tabType" argument must be present.
 */
package com.cynelia.app.android.screen.main.home.search.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.home.search.SearchViewModel
import kotlinx.coroutines.launch

/**
 * One tab of the quick search; the "tabType" argument (product, contact or request) picks the
 * list controller of the parent search screen.
 */
class SearchListFragment : Fragment() {

    /**
     * Resolved in the parent fragment's ViewModelStore, so it is the instance SearchFragment holds
     * rather than a new one.
     */
    private val searchViewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The factory runs only when the model is first created. For example, tabType "request"
     * selects listRequestController, while "product", null or any other value falls through to
     * listProductController. requireArguments throws if the fragment has no arguments.
     */
    private val viewModel: SearchListViewModel by viewModels {
        val controller = searchViewModel.controller
        SearchListViewModel.Factory(
            when (requireArguments().getString("tabType")) {
                "contact" -> controller.listContactController
                "request" -> controller.listRequestController
                else -> controller.listProductController
            }
        )
    }

    private val searchListView: SearchListView get() = view as SearchListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SearchListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchListView.onInteraction = viewModel::onInteraction

        // Each flow has its own coroutine, since a collect only returns when its flow completes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(searchListView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(searchListView::onEvent)
            }
        }
    }
}
