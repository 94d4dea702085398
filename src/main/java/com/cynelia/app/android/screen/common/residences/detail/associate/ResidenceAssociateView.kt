/*
 * Renders a list of residences and relays user actions outward. Row taps become OpenResidence
 * interactions passed to onInteraction, and onStateChanged redraws the empty label, progress
 * indicator and list from each state. onEvent turns an OpenResidence event into navigation to the
 * residence detail destination.
 */
package com.cynelia.app.android.screen.common.residences.detail.associate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ResidenceAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.residence.ResidenceList
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateEvent
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateInteraction
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateState

class ResidenceAssociateView(context: Context) : ConstraintLayout(context) {

  /**
   * Must be assigned before any row is tapped, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var onInteraction: (ResidenceAssociateInteraction) -> Unit

  private val residenceAdapter = ResidenceAdapter {
    // The clicked view's tag must hold its ResidenceList, otherwise this cast throws.
    onInteraction(ResidenceAssociateInteraction.OpenResidence((it.tag as ResidenceList).id))
  }

  private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this).apply {
    list.layoutManager = LinearLayoutManager(context)
    list.adapter = residenceAdapter
    list.addItemDecoration(EndOffsetItemDecoration(16.dp))
  }

  init { setBackgroundColor(R.color.bg_classic.asColor(context)) }
  
  fun onEvent(event: ResidenceAssociateEvent) {
    when (event) {
      is ResidenceAssociateEvent.OpenResidence -> {
        // findNavController searches this view's hierarchy, so the view must be attached under a
        // navigation host when the event arrives; other event types are ignored.
        findNavController().navigate(
          R.id.residenceDetailFragment,
          bundleOf(
            "residence_id" to event.residenceId
          )
        )
      }
      else -> {}
    }
  }
  fun onStateChanged(state: ResidenceAssociateState) {
    binding.run {
      empty.setText(state.empty)
      // The empty label shows only with no items and no load running; INVISIBLE rather than GONE
      // keeps its layout space.
      empty.visibility = if (state.items.isEmpty() && !state.inProgress) View.VISIBLE else View.INVISIBLE
      progress.visibility = if (state.inProgress) View.VISIBLE else View.INVISIBLE
    }
    residenceAdapter.submitList(state.items)
  }
}
