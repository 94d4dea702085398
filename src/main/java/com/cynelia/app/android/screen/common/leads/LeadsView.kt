/*
 * Renders the leads list screen and reports every user action outward as a LeadsInteraction
 * through onInteraction: typing, reaching a list edge, pull-to-refresh, button taps, item taps and
 * dismissal of the filter dialog. Data flows back in through onStateChanged, which redraws from a
 * full LeadsState, and one-shot actions arrive through onEvent, which navigates or scrolls.
 * onInteraction is lateinit and must be assigned before any of these listeners can fire. The
 * filter dialog is shown or dismissed so that it follows state.displayFilters.
 */
package com.cynelia.app.android.screen.common.leads

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.LeadBlocsAdapter
import com.cynelia.app.android.databinding.ScreenLeadsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.createBadge
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.manageBadge
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.screen.common.leads.filters.LeadListFilterFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.leads.LeadListItem
import com.cynelia.app.screen.common.leads.LeadsEvent
import com.cynelia.app.screen.common.leads.LeadsInteraction
import com.cynelia.app.screen.common.leads.LeadsState
import com.google.android.material.badge.BadgeDrawable

class LeadsView(context: Context) : CoordinatorLayout(context) {

    private val binding: ScreenLeadsBinding
    lateinit var onInteraction: (LeadsInteraction) -> Unit

    /**
     * Holds the open filter dialog, so the view can avoid stacking a second one and can dismiss it
     * when the state clears its filters.
     */
    private var filterDialog: LeadListFilterFragment? = null

    private val leadsAdapter = LeadBlocsAdapter(manageBlocItemInteraction())

    /**
     * The badge is created once and then reused by every state update to show the number of active
     * filters.
     */
    private val filterBadge: BadgeDrawable = context.createBadge(
        24.dp,
        16.dp
    )

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        // Each edit sends the whole current text, not just the part that changed.
        override fun afterTextChanged(p0: Editable?) {
            onInteraction(LeadsInteraction.OnSearchText(p0.toString()))
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The top is checked first. A list too short to scroll in either direction therefore
            // reports only OnTopReached, and an edge event is sent on every scroll callback while
            // the list stays at that edge.
            if (!recyclerView.canScrollVertically(-1)) {
                onInteraction(LeadsInteraction.OnTopReached)
            } else if (!recyclerView.canScrollVertically(1)) {
                onInteraction(LeadsInteraction.OnBottomReached)
            }
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    init {
        // Passing this view as the parent attaches the inflated layout directly inside this
        // CoordinatorLayout.
        binding = ScreenLeadsBinding.inflate(LayoutInflater.from(context), this)

        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        // The non-null assertion throws if the layout gives searchLinear no background. The
        // drawable is recoloured to the screen background and given a zero-width grey stroke.
        binding.searchLinear.background!!.let { background ->
            background.overrideColor(R.color.bg_classic.asColor(context))
            background.overrideStroke(0.dp, R.color.grey_shape_2.asColor(context))
            background.overrideCorners(69.dpf)
        }

        binding.search.apply {
            addTextChangedListener(textWatcher)
            requestFocus()
        }
        binding.ptr.setOnRefreshListener {
            onInteraction(LeadsInteraction.Refresh)
            // The pull-to-refresh spinner is cleared at once; loading is shown instead by the
            // progress view, which follows state.inProgress.
            binding.ptr.isRefreshing = false
        }
        binding.add.setOnClickListener {
            onInteraction(LeadsInteraction.GotoAdd)
        }
        binding.back.setOnClickListener {
            onInteraction(LeadsInteraction.GotoBack)
        }
        binding.filter.setOnClickListener {
            onInteraction(LeadsInteraction.DisplayFilters)
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = leadsAdapter
            addOnScrollListener(scrollListener)

            // The same divider drawable serves both as the separator between items and as a
            // leading offset. If the drawable cannot be loaded, neither decoration is added, while
            // the end offset below is still added.
            ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)?.let { drawable ->
                addItemDecoration(DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(drawable)
                })
                addItemDecoration(StartOffsetItemDecoration(drawable))
            }
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }

    fun onEvent(event: LeadsEvent) {
        when (event) {
            LeadsEvent.GoBack -> {
                // Navigation uses the NavController found from this view, so the view must sit
                // inside a navigation host when events arrive.
                findNavController().navigateUp()
            }
            LeadsEvent.GotoAdd -> {
                navigateSlideTo(R.id.leadEditionFragment)
            }
            is LeadsEvent.GotoDetails -> {
                navigateSlideTo(R.id.leadDetailFragment, args = bundleOf(
                    "lead_id" to event.id
                ))
            }
            is LeadsEvent.GotoProduct -> {
                navigateSlideTo(R.id.productsDetailFragment, args = bundleOf(
                    "product_id" to event.productId
                ))
            }
            is LeadsEvent.GotoRequest -> {
                navigateSlideTo(R.id.requestDetailFragment, args = bundleOf(
                    "request_id" to event.requestId
                ))
            }
            LeadsEvent.ScrollToTop -> {
                // The list is scrolled only if it is not already at the top. The app bar is
                // expanded first so that the header comes back into view with the first item.
                if (binding.list.canScrollVertically(-1)) {
                    binding.appbarLayout.setExpanded(true)
                    binding.list.scrollToPosition(0)
                }
            }
        }
    }

    fun onStateChanged(state: LeadsState) {
        binding.title.text = state.screenLabel
        binding.counter.text = state.counter
        binding.search.hint = state.searchPlaceHolder
        binding.filter.also {
            it.manageBadge(state.nbFilters, filterBadge)
        }
        binding.progress.visibility = if (state.inProgress) View.VISIBLE else View.INVISIBLE
        // The empty message appears only when loading has finished and the list has no items. For
        // example, inProgress true with an empty list shows the spinner and hides the empty text.
        val showEmpty = !state.inProgress && state.items.isEmpty()
        if (showEmpty) {
            binding.empty.visibility = View.VISIBLE
            binding.empty.text = state.empty
        } else if (!showEmpty) {
            binding.empty.visibility = View.INVISIBLE
        }
        // Once the list diff has been applied, item decorations are invalidated on the next frame
        // so that offsets are recomputed for the new item positions.
        leadsAdapter.submitList(state.items) {
            binding.list.post {
                binding.list.invalidateItemDecorations()
            }
        }
        manageFilterList(state)
    }

    private fun manageFilterList(state: LeadsState) {
        // A null displayFilters closes any open dialog, and the method stops there.
        if (state.displayFilters == null) {
            filterDialog?.dismiss()
            return
        }
        if (filterDialog?.isVisible == true) {
            // Already visible
            return
        }
        // A new dialog is shown only when none is visible, and its dismissal is reported back as
        // OnLeadFilterDismissed.
        filterDialog = LeadListFilterFragment.show(context, state.displayFilters!!, object : LeadListFilterFragment.OnDismissListener {
            override fun dismissed() {
                onInteraction(LeadsInteraction.OnLeadFilterDismissed)
            }
        })
    }

    /**
     * Tapping a whole bloc opens the lead's details. Tapping an inner item is dispatched by its
     * subtype, and subtypes other than expand, product and request are ignored.
     */
    private fun manageBlocItemInteraction() = object : LeadBlocsAdapter.LeadBlocListener {
        override fun blocClicked(itemId: Int) {
            onInteraction(LeadsInteraction.GotoDetails(itemId))
        }

        override fun itemClicked(item: LeadListItem, itemId: Int) {
            when (item) {
                is LeadListItem.ExpandItem -> {
                    onInteraction(LeadsInteraction.ToggleExpand(item, itemId))
                }
                is LeadListItem.ProductItem -> {
                    onInteraction(LeadsInteraction.OpenProduct(item))
                }
                is LeadListItem.RequestItem -> {
                    onInteraction(LeadsInteraction.OpenRequest(item))
                }
                else -> Unit
            }
        }
    }
}
