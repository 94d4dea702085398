/*
 * Renders the product list screen from a ProductsState and turns each user gesture into a
 * ProductsInteraction passed to onInteraction. Data moves one way. The host feeds whole states to
 * onStateChanged and one-off commands to onEvent. Clicks, scrolls, search text, pull-to-refresh
 * and header or card actions go out through onInteraction. The list is a ConcatAdapter with a
 * header row followed by the product cards, and the card adapter is rebuilt whenever the small or
 * normal card choice changes. viewModel and onInteraction are lateinit, so both must be assigned
 * before the view gets input or a state that opens the filter dialog.
 */
package com.cynelia.app.android.screen.main.products

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HeaderLabelAdapter
import com.cynelia.app.android.adapter.ProductBlocsAdapter
import com.cynelia.app.android.databinding.ScreenProductsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.createBadge
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.manageBadge
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.models.ProductHeaderData
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.android.screen.common.bottomSheet.SheetFragment
import com.cynelia.app.android.ui.screen.filter.FilterFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.ProductItemDecoration
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.main.products.ProductsEvent
import com.cynelia.app.screen.main.products.ProductsInteraction
import com.cynelia.app.screen.main.products.ProductsState
import com.google.android.material.badge.BadgeDrawable

class ProductsView(context: Context) : ConstraintLayout(context) {
    /**
     * Inflating with this view as parent places the screen layout's views directly inside this
     * ConstraintLayout.
     */
    private val binding = ScreenProductsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Used only to build a fresh filter controller each time the filter dialog opens.
     */
    lateinit var viewModel: ProductsViewModel
    /**
     * Receives every user action; if it is still unset, the first click, scroll or text change
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ProductsInteraction) -> Unit

    /**
     * Card size that the current productAdapter was built for; it starts false, so the initial
     * adapter is kept until a state asks for small cards.
     */
    private var isItemSmall: Boolean = false
    // The list's header offers its sort, card size and map controls, each wired below.
    private val headerData = ProductHeaderData(sortEnabled = true, sizeEnabled = true, mapEnabled = true)
    /**
     * Built with the adapter's default card type and replaced in onStateChanged when the card size
     * flips, which is why it and concatAdapter are vars.
     */
    private var productAdapter = ProductBlocsAdapter(interaction = manageBlocItemInteraction())
    private val headerLabelAdapter = HeaderLabelAdapter(manageHeaderInteraction())
    private var concatAdapter = ConcatAdapter(headerLabelAdapter, productAdapter)
    /**
     * Last sheet shown; it is dismissed before each new state is applied.
     */
    private var sheetFragment: SheetFragment? = null
    /**
     * Checked for visibility, so a state that keeps showFilters set does not stack a second
     * dialog.
     */
    private var filterDialog: FilterFragment? = null
    private val filterBadge: BadgeDrawable = context.createBadge(24.getDp(), 16.getDp())

    /**
     * Reports list edges after each scroll; the top check runs first, so a list too short to
     * scroll in either direction reports only OnTopReached.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                !recyclerView.canScrollVertically(-1) -> onInteraction(ProductsInteraction.OnTopReached)
                !recyclerView.canScrollVertically(1) -> onInteraction(ProductsInteraction.OnBottomReached)
            }
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.back.setOnClickListener { onInteraction(ProductsInteraction.Back) }
        binding.filter.setOnClickListener { onInteraction(ProductsInteraction.Filter) }
        binding.add.setOnClickListener { onInteraction(ProductsInteraction.Add) }
        binding.ptr.setOnRefreshListener {
            onInteraction(ProductsInteraction.Refresh)
            // The swipe spinner is hidden at once; loading feedback comes from the progress view,
            // which is driven by state.loadInProgress.
            binding.ptr.isRefreshing = false
        }

        // SEARCH MANAGEMENT
        binding.searchLinear.background!!.run {
            // The !! above throws if the search container has no background drawable; that
            // drawable's fill, stroke and corner radius are restyled in place.
            overrideColor(R.color.bg_classic.asColor(context))
            overrideStroke(0.getDp(), R.color.grey_shape_2.asColor(context))
            overrideCorners(25.getDpf())
        }
        binding.search.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Fires on every edit, including the clear done through the end drawable, so
                // emptying the field sends Search("").
                override fun afterTextChanged(s: Editable?) {
                    s?.let { onInteraction(ProductsInteraction.Search(it.toString())) }
                }
            })

            onRightDrawableClicked { it.text.clear() }
            clearEditText(null, null, R.drawable.ic_edit_delete)
        }

        // LIST MANAGEMENT
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            addOnScrollListener(scrollListener)
            // The divider decoration is added only when the drawable resolves, while the end
            // offset below is always added.
            ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)?.let {
                addItemDecoration(ProductItemDecoration(it))
            }
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }

    /**
     * Handles one-off navigation and scroll commands; any event not matched here is ignored.
     */
    fun onEvent(event: ProductsEvent) {
        when (event) {
            is ProductsEvent.NavDetail -> navigateSlideTo(
                R.id.productsDetailFragment,
                args = bundleOf("product_id" to event.id)
            )

            is ProductsEvent.NavMap -> navigateSlideTo(
                R.id.productMapFragment,
                args = bundleOf("type" to event.type)
            )
            ProductsEvent.NavAdd -> navigateSlideTo(
                R.id.productEditionFragment
            )
            is ProductsEvent.NavBack -> findNavController().navigateUp()
            // Position 0 is the header row, because the header adapter comes before the products
            // in the ConcatAdapter.
            ProductsEvent.ScrollToTop -> binding.list.scrollToPosition(0)
            else -> { }
        }
    }

    /**
     * Applies a whole state on each call: every widget is reset from it, and the sheet is
     * dismissed and reshown, so each call needs a complete state.
     */
    fun onStateChanged(state: ProductsState) {
        binding.run {
            when {
                // A product-specific list shows back and drops the title's start margin, while the
                // default list hides back and indents the title by 16dp.
                state.isProductSpecific -> {
                    back.isVisible = true
                    titleLayout.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                        marginStart = 0.getDp()
                    }
                }
                !state.isProductSpecific -> {
                    back.isVisible = false
                    titleLayout.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                        marginStart = 16.getDp()
                    }
                }
            }
            title.text = state.title
            counter.text = state.counter
            search.hint = state.searchPlaceHolder
            empty.text = state.empty
            // Pull-to-refresh is allowed only while the loaded window starts at 0: a min of 0
            // enables it, and a min of 20 disables it.
            ptr.isEnabled = state.pagination.min == 0

            filter.manageBadge(state.nbFilters, filterBadge)

            add.isInvisible = state.isProductSpecific
            progress.isInvisible = !state.loadInProgress

            // copy keeps the sort, size and map flags from headerData and changes only
            // displaySmall and label.
            headerLabelAdapter.updateData(headerData.copy(
                displaySmall = state.displaySmallCard,
                label = state.sortLabel
            ))
            when {
                // The empty message shows only when nothing is loading and there are no items; a
                // load in progress hides it even with an empty list.
                state.loadInProgress || state.items.isNotEmpty() -> empty.isInvisible = true
                !state.loadInProgress && state.items.isEmpty() -> empty.isVisible = true
            }

            // The subject is isItemSmall, and the branch compares it with state.displaySmallCard.
            // For example, when isItemSmall is false and the state asks for small cards, a
            // SmallCard adapter and a new ConcatAdapter replace the old ones and isItemSmall
            // becomes true. The next state with small cards then hits Unit.
            when (isItemSmall) {
                state.displaySmallCard -> Unit
                else -> {
                    // The card type is given only at construction here, so a size change needs a
                    // new adapter; it starts empty and is filled by the submitList below.
                    productAdapter = ProductBlocsAdapter(
                        searchType = when (state.displaySmallCard) {
                            true -> SearchType.SmallCard
                            false -> SearchType.NormalCard
                        },
                        interaction = manageBlocItemInteraction()
                    )
                    concatAdapter = ConcatAdapter(headerLabelAdapter, productAdapter)
                    list.adapter = concatAdapter
                    isItemSmall = state.displaySmallCard
                }
            }
            // The completion callback runs after the diff is committed, and posting defers
            // invalidation so decoration offsets are recomputed for the final item positions.
            productAdapter.submitList(state.items) {
                list.post {
                    list.invalidateItemDecorations()
                }
            }

            manageSheet(state)
            manageFilterList(state)
        }
    }

    /**
     * Forwards the header row's sort, card size and map actions.
     */
    private fun manageHeaderInteraction() = object: HeaderLabelAdapter.HeaderActionListener {
        override fun sort() = onInteraction(ProductsInteraction.OpenSort)
        override fun displayList(isSmall: Boolean) = onInteraction(ProductsInteraction.Card(isSmall))
        override fun openMap() = onInteraction(ProductsInteraction.Map)
    }
    /**
     * Forwards card actions; each interaction carries the item it came from.
     */
    private fun manageBlocItemInteraction() = object: ProductBlocsAdapter.ProductBlocListener {
        override fun itemClicked(item: ProductItem) = onInteraction(ProductsInteraction.Detail(item))
        override fun toggleBookmark(item: ProductItem) = onInteraction(ProductsInteraction.ToggleBookmark(item))
        override fun toggleCart(item: ProductItem) = onInteraction(ProductsInteraction.ToggleCart(item))
    }
    private fun manageSheet(state: ProductsState) {
        sheetFragment?.dismiss()
        state.sheet?.let { sheetState ->
            val fragment = SheetFragment(sheetState)
            // Throws if the context yields no fragment manager; the sheet is shown under the tag
            // "actions".
            fragment.show(context.getFragmentManager()!!, "actions")
            sheetFragment = fragment
        }
    }

    /**
     * A null showFilters closes the dialog. A non-null value opens one only when none is visible,
     * and each opening gets a new controller from viewModel.
     */
    private fun manageFilterList(state: ProductsState) {
        when (state.showFilters) {
            null -> filterDialog?.dismiss()
            else -> when {
                filterDialog?.isVisible == true -> Unit
                else -> {
                    filterDialog = FilterFragment.show(
                        context = context,
                        controller = viewModel.createFilterController(),
                        dismissListener = object : FilterFragment.DismissListener {
                            // Closing the dialog is reported back as FilterDismissed.
                            override fun dismissed() = onInteraction(ProductsInteraction.FilterDismissed)
                        }
                    )
                }
            }
        }
    }

    fun onReclickBottomTab() {

    }
}
