/*
 * Placeholder screen: a fragment whose only content is an EmptyView.
 */
package com.cynelia.app.android.screen.common.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class EmptyFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // A new view is built in code on each call; the inflater, container and saved state go
        // unused.
        return EmptyView(requireContext())
    }
}
