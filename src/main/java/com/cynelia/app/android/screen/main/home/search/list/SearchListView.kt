/*
 * Builds the search results screen as a constraint layout holding a recycler list, a progress
 * indicator and an empty-state label. A header adapter and the search adapter are chained in one
 * concat adapter, so header rows come before the results. The scroll listener and the item click
 * listener both forward to onInteraction, so it has to be assigned before the list can be scrolled
 * or clicked. Rendering is driven from outside: onStateChanged redraws from each new state, and
 * onEvent handles navigation and scroll requests.
 */
package com.cynelia.app.android.screen.main.home.search.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HeaderLabelAdapter
import com.cynelia.app.android.adapter.SearchAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.models.ProductHeaderData
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.home.search.SearchItem
import com.cynelia.app.screen.main.home.search.list.SearchListEvent
import com.cynelia.app.screen.main.home.search.list.SearchListInteraction
import com.cynelia.app.screen.main.home.search.list.SearchListState

class SearchListView(context: Context) : ConstraintLayout(context) {

    /**
     * Reading this lateinit before it is assigned throws, so the first scroll callback or item
     * click would fail if no handler had been set.
     */
    lateinit var onInteraction: (SearchListInteraction) -> Unit

    private val headerData = ProductHeaderData()

    private val headerAdapter :HeaderLabelAdapter = HeaderLabelAdapter(manageHeaderInteraction())
    private var searchAdapter :SearchAdapter = SearchAdapter(manageBlocItemInteraction())
    /**
     * The adapter order puts the header adapter's positions first, ahead of every search item.
     */
    private var concatAdapter = ConcatAdapter(headerAdapter, searchAdapter)

    // Declared before init so the listener exists when it is registered on the list
    private val scrollListener: RecyclerView.OnScrollListener = (object :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(-1) returning false means the list is at its top. Top is tested
            // first, so a list too short to scroll at all reports OnTopReached and never
            // OnBottomReached.
            if(!recyclerView.canScrollVertically(-1)) {
                onInteraction(SearchListInteraction.OnTopReached)
            } else if(!recyclerView.canScrollVertically(1)) {
                onInteraction(SearchListInteraction.OnBottomReached)
            }

            super.onScrolled(recyclerView, dx, dy)
        }
    })


    /**
     * Declared above init so the binding already exists when init configures the list; it inflates
     * into this view as the parent.
     */
    private val binding :ScreenListBinding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            addOnScrollListener(scrollListener)

            // The drawable is looked up with a null theme and may come back null.
            val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)
            // The divider and the end offset are added only when the drawable resolves.
            drawable?.let {
                addItemDecoration(
                    DividerItemDecoration(binding.list.context, DividerItemDecoration.VERTICAL).also {
                        it.setDrawable(drawable)
                    }
                )
            }
            // The end offset decoration receives the same divider drawable as the divider
            // decoration.
            drawable?.let { addItemDecoration(EndOffsetItemDecoration(it)) }
        }
    }


    fun onEvent(event: SearchListEvent) {

        when (event) {
            is SearchListEvent.OpenProduct -> navigateSlideTo(R.id.productsDetailFragment,
                args = bundleOf("product_id" to event.id)
            )
            is SearchListEvent.OpenContact -> navigateSlideTo(R.id.contactsDetailFragment,
                args = bundleOf("contact_id" to event.id)
            )
            is SearchListEvent.OpenRequest -> navigateSlideTo(R.id.requestDetailFragment,
                args = bundleOf("request_id" to event.id)
            )
            // Position 0 of the concat adapter is the header adapter's first item when it has one,
            // otherwise the first search item.
            SearchListEvent.ScrollToTop -> binding.list.scrollToPosition(0)
        }
    }

    fun onStateChanged(state: SearchListState) {

        with(binding) {
            // An empty items list shows the empty label with the text from state.empty. With items
            // present the label turns INVISIBLE, so it keeps its space in the layout.
            if (state.items.isEmpty()) {
                empty.visibility = VISIBLE
                empty.text = state.empty
            } else if (state.items.isNotEmpty())
                empty.visibility = View.INVISIBLE

            // The header is always updated: when displayRecently is false it gets a copy with a
            // null label instead of being removed from the list.
            headerAdapter.updateData(if (state.displayRecently) headerData.copy(label = state.headerLabel) else headerData.copy(label = null))
            // The callback runs once the new list is committed. The invalidation is posted to a
            // later main-thread pass, so item decorations are recomputed for the new items.
            searchAdapter.submitList(state.items) {
                list.post { list.invalidateItemDecorations() }
            }

            progress.visibility = if (state.loading) View.VISIBLE else View.INVISIBLE
        }
    }


    private fun manageHeaderInteraction(): HeaderLabelAdapter.HeaderActionListener  = object : HeaderLabelAdapter.HeaderActionListener {
        override fun openMap() {
        }

        override fun displayList(isSmall: Boolean) {
        }

        override fun sort() {
        }
    }


    private fun manageBlocItemInteraction(): SearchAdapter.SpotlightSearchListener  = object : SearchAdapter.SpotlightSearchListener {
        override fun itemClicked(item: SearchItem) {
            // Each clicked item is wrapped in OnClickItem and passed on unchanged.
            onInteraction(SearchListInteraction.OnClickItem(item))
        }
    }

}
