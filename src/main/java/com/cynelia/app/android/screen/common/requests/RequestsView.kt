/*
 * Renders the requests list screen from RequestsState snapshots and turns every user action into a
 * RequestsInteraction passed to onInteraction. The host must assign onInteraction and viewModel
 * before any listener fires or any state arrives, because both are lateinit and are read from
 * listeners, adapters and manageFilterList. onStateChanged rewrites the texts, the visibilities,
 * the header row and the list from each state, then opens or dismisses the sort sheet and the
 * filter dialog to match that state's flags. onEvent handles one-shot navigation and scrolling.
 * One ConcatAdapter shows the header row above the request blocs.
 */
package com.cynelia.app.android.screen.common.requests

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HeaderRequestAdapter
import com.cynelia.app.android.adapter.RequestBlocsAdapter
import com.cynelia.app.android.databinding.ScreenRequestsBinding
import com.cynelia.app.android.extensions.createBadge
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.manageBadge
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.ui.screen.filter.FilterFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.bottomAction.BottomActionType
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.models.request.RequestIconType
import com.cynelia.app.models.request.RequestListItem
import com.cynelia.app.screen.common.requests.RequestsEvent
import com.cynelia.app.screen.common.requests.RequestsInteraction
import com.cynelia.app.screen.common.requests.RequestsState

class RequestsView(context: Context) : CoordinatorLayout(context) {

    /**
     * Kept so that a later state with displayFilters false can dismiss the dialog this view
     * opened.
     */
    private var filterDialog: FilterFragment? = null

    lateinit var viewModel: RequestsViewModel

    lateinit var onInteraction: (RequestsInteraction) -> Unit

    /**
     * Built while properties initialize, but its listener reads onInteraction only on a click, so
     * the lateinit lambda does not have to be set yet.
     */
    private val requestsAdapter = RequestBlocsAdapter(manageBlocItemInteraction())
    /**
     * The header comes first in concatAdapter, so it sits at position 0 above the blocs, and
     * tapping it asks for the sort sheet.
     */
    private val headerAdapter: HeaderRequestAdapter = HeaderRequestAdapter {
        onInteraction(RequestsInteraction.SortList)
    }

    private var sortFragment: BottomActionsFragment<RequestSort>? = null

    private val concatAdapter: ConcatAdapter = ConcatAdapter(
        headerAdapter, requestsAdapter
    )

    /**
     * Created once and handed to manageBadge on every state, so the filter count reuses the same
     * badge.
     */
    private val filterBadge = context.createBadge(24.dp, 16.dp)

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Sends the whole field text after every edit, so each keystroke produces one search
            // interaction.
            onInteraction(RequestsInteraction.OnSearchText(s.toString()))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The top is checked first, so a list too short to scroll either way reports only
            // OnTopReached. Either interaction repeats on every scroll callback while the list
            // stays at that edge.
            when {
                !recyclerView.canScrollVertically(-1) -> onInteraction(RequestsInteraction.OnTopReached)
                !recyclerView.canScrollVertically(1) -> onInteraction(RequestsInteraction.OnBottomReached)
            }
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * Inflated with this view as parent, and declared before init, which reads it.
     */
    private val binding: ScreenRequestsBinding = ScreenRequestsBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        // Restyles the search bar's drawable in place: the screen background fill, a zero-width
        // stroke and fully rounded corners.
        val background = binding.requestSearchLinear.background
        background.overrideColor(R.color.bg_classic.asColor(context))
        background.overrideStroke(0.dp, R.color.grey_shape_2.asColor(context))
        background.overrideCorners(69.dpf)

        val requestSearch = binding.requestSearch
        requestSearch.addTextChangedListener(textWatcher)
        requestSearch.requestFocus()

        binding.ptr.setOnRefreshListener {
            onInteraction(RequestsInteraction.Refresh)
            // The pull spinner is cleared at once, and loading is shown through requestProgress
            // from the state instead.
            binding.ptr.isRefreshing = false
        }

        binding.requestAdd.setOnClickListener { onInteraction(RequestsInteraction.GotoAdd) }
        binding.back.setOnClickListener { onInteraction(RequestsInteraction.GotoBack) }
        binding.requestFilter.setOnClickListener { onInteraction(RequestsInteraction.DisplayFilters) }

        with(binding.requestList) {
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter

            addOnScrollListener(scrollListener)

            val drawable =
                ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)

            // The divider and the start offset are added only when the drawable resolves; the end
            // padding below is added in every case.
            drawable?.let {
                // Padding between items and lines
                addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply { setDrawable(drawable) })
                addItemDecoration(StartOffsetItemDecoration(drawable))
            }

            // End padding
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }


    fun onEvent(event: RequestsEvent) {
        when (event) {
            // Uses the navigation controller that owns this view, so the view must live inside a
            // navigation host.
            RequestsEvent.GoBack -> findNavController().navigateUp()
            RequestsEvent.GotoAdd -> findNavController().navigate(RequestsFragmentDirections.goToRequestAdd(-1))
            is RequestsEvent.GotoDetails -> findNavController().navigate(RequestsFragmentDirections.goToRequestDetails(event.id))
            // Jumps straight to position 0, which is the header row.
            RequestsEvent.ScrollToTop -> binding.requestList.scrollToPosition(0)
            else -> Unit
        }
    }

    fun onStateChanged(state: RequestsState) {
        binding.title.text = state.screenLabel
        binding.counter.text = state.counter
        binding.requestSearch.hint = state.searchPlaceHolder
        binding.requestSearchLinear.visibility = if (state.searchFilterEnabled) VISIBLE else GONE

        binding.requestFilter.manageBadge(state.nbFilters, filterBadge)

        binding.requestProgress.visibility = if (state.inProgress) View.VISIBLE else View.INVISIBLE

        // The empty message shows only when loading has finished and the list is empty, so it does
        // not flash before results arrive.
        if (state.inProgress || state.requests.isNotEmpty()) {
            binding.empty.visibility = View.INVISIBLE
        } else {
            binding.empty.visibility = View.VISIBLE
            binding.empty.text = state.empty
        }

        if (state.inProgress) {
            // While loading, the header is blanked with an empty label and the EMPTY icon;
            // otherwise a null headerLabel also shows as blank.
            headerAdapter.updateLabelAndIcon("", RequestIconType.EMPTY)
        } else {
            headerAdapter.updateLabelAndIcon(state.headerLabel ?: "", state.headerIcon)
        }

        // Once the diff is applied, redrawing the decorations is posted to a later pass on the UI
        // thread, so they are computed again against the new set of items.
        requestsAdapter.submitList(state.requests) {
            binding.requestList.post {
                binding.requestList.invalidateItemDecorations()
            }
        }

        // The sheet and the dialog are synced last, after the list has been updated from the same
        // state.
        manageBottomSort(state)
        manageFilterList(state)
    }

    /**
     * Runs on every state change. A null blocSort dismisses the sheet; a non-null one builds a new
     * sheet and shows it unless one is already visible, so the state should keep blocSort only
     * while the sheet is meant to be open.
     */
    private fun manageBottomSort(requestList: RequestsState) {
        val it = requestList.blocSort ?: run {
            sortFragment?.dismiss()
            return@manageBottomSort
        }

        // Stops a second sheet from stacking on one that is still shown while blocSort stays set
        // across states.
        if (sortFragment?.isVisible == true) return

        // The sheet receives a one-element list that wraps the state's blocSort.
        val listSort = listOf(it)

        sortFragment = BottomActionsFragment(
            blocActionList = listSort,
            sort = requestList.displaySort,
            order = requestList.sortOrder
        )

        // Throws if no fragment manager can be found from the context.
        val fragmentManager = context.getFragmentManager()!!

        // The callbacks are attached before show, so no click or dismissal can arrive without
        // them.
        sortFragment?.productSortCallbacks = object :
            BottomActionsFragment.ProductSortCallback<RequestSort> {
            override fun onActionsClickLine(type: RequestSort, sortType: BottomSortType) {
                onInteraction(RequestsInteraction.Sort(type, sortType))
            }

            override fun onActionsFinished() {
                // Reports the dismissal so the state can drop blocSort; otherwise the next state
                // would open the sheet again.
                onInteraction(RequestsInteraction.OnRequestSortDismissed)
            }
        }

        sortFragment?.show(fragmentManager, "BottomActionsFragment")
    }


    private fun manageFilterList(it: RequestsState) {
        // Follows the same pattern as the sort sheet: a false flag dismisses, and a true flag
        // opens a dialog only if none is visible.
        if (!it.displayFilters) {
            filterDialog?.dismiss()

        } else if (filterDialog?.isVisible != true) {
            // Each opening builds a fresh filter controller from viewModel, which is why viewModel
            // must be set before displayFilters turns true.
            filterDialog = FilterFragment.show(context, viewModel.createFilterController(), object : FilterFragment.DismissListener {
                override fun dismissed() {
                    onInteraction(RequestsInteraction.OnRequestFilterDismissed)
                }
            })
        }
    }


    /**
     * A function rather than a property, so it can be called from the requestsAdapter initializer,
     * which runs earlier in the class.
     */
    private fun manageBlocItemInteraction() = object : RequestBlocsAdapter.RequestBlocListener {
        override fun itemClicked(item: RequestListItem) {
            onInteraction(RequestsInteraction.GotoDetails(item))
        }
    }
}
