/*
 * Shows the residence information screen as a vertical list of detail blocks, with a progress
 * indicator and an optional fullscreen map. State arrives through onStateChanged, which refreshes
 * the list, the spinner and the map together. One-off events arrive through onEvent and lead to
 * navigation. Taps on list items and map dismissals go back out through onInteraction, which the
 * host must set before any of them can fire; otherwise the lateinit access throws.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ResidenceDetailBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.screen.common.map.FullscreenMapFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationEvent
import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationInteraction
import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationState

class ResidenceInformationView(
    context: Context,
) : ConstraintLayout(context) {

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    private val residenceInformationAdapter = ResidenceDetailBlocsAdapter(
        openResidence = {
            val index = it.tag as Int
            onInteraction(ResidenceInformationInteraction.OnResidence(index))
        },
        openMap = {
            onInteraction(ResidenceInformationInteraction.OnFullscreenMap)
        }
    )

    private var fullscreenMapFragment: FullscreenMapFragment? = null

    lateinit var onInteraction: (ResidenceInformationInteraction) -> Unit

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = residenceInformationAdapter
            // The divider is added only when the drawable resolves; otherwise only the end offset
            // decoration is applied.
            ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)?.let {
                addItemDecoration(DividerItemDecoration(this.context, RecyclerView.VERTICAL).apply { setDrawable(it) })
            }
            addItemDecoration(EndOffsetItemDecoration(16.dp))
        }
    }

    fun onStateChanged(state: ResidenceInformationState) {
        residenceInformationAdapter.submitList(state.listBlocs)
        // isInvisible keeps the spinner's layout space while it is hidden, so showing or hiding
        // progress does not move the other views.
        binding.progress.isInvisible = !state.inProgress
        manageFullscreenMap(state)
    }

    fun onEvent(event: ResidenceInformationEvent) {
        when (event) {
            is ResidenceInformationEvent.OpenResidence -> findNavController()
                .navigate(R.id.residenceDetailFragment, bundleOf("residence_id" to event.residenceId))
        }
    }

    /**
     * An open map is dismissed only when the state no longer carries one, so each state change shows
     * at most one map, built from the current state.
     */
    private fun manageFullscreenMap(state: ResidenceInformationState) {
        if (state.fullscreenMap == null) fullscreenMapFragment?.dismiss()
        // Example: a state with a map while the earlier map is still visible returns here, so no
        // second map is stacked; a state with a map and no visible one builds a new map from that
        // state.
        if (state.fullscreenMap == null || fullscreenMapFragment?.isVisible == true) return
        fullscreenMapFragment =
            FullscreenMapFragment.show(context,state.fullscreenMap!!.id, state.fullscreenMap!!.latitude, state.fullscreenMap!!.longitude, state.fullscreenMap!!.isPublic, object : FullscreenMapFragment.OnDismissListener {
                // A user's dismissal is reported as an interaction; this view does not change its
                // own state here.
                override fun dismissed() { onInteraction(ResidenceInformationInteraction.OnFullscreenMapDismissed) }
            })
    }
}
