/*
 * Shows the extranet tab of a request's detail. It has no view model of its own. Instead it
 * collects the state of the parent RequestDetailViewModel's extranet controller straight into a
 * RequestExtranetView. The tab has no interactions or events to wire.
 */
package com.cynelia.app.android.screen.common.requests.detail.extranet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.requests.detail.RequestDetailViewModel
import kotlinx.coroutines.launch

/**
 * The 'extranet' tab of the request detail; it shows the state of the detail's extranet controller.
 */
class RequestExtranetFragment : BasePagerFragment() {

    /**
     * With no factory, this returns the instance the parent request detail fragment already
     * created and stored.
     */
    private val requestDetailViewModel: RequestDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Throws unless the root view exists and is the RequestExtranetView.
     */
    private val extranetView: RequestExtranetView
        get() = view as RequestExtranetView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RequestExtranetView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collection runs while the view exists and is cancelled when it is destroyed.
                // Because the controller belongs to the parent's view model, a recreated tab sees
                // its latest state again.
                requestDetailViewModel.controller.requestExtranetController.state.collect(extranetView::onStateChanged)
            }
        }
    }
}
