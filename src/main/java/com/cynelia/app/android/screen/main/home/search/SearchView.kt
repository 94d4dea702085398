/*
 * Builds the search screen, turning typing, back presses and tab picks into SearchInteraction
 * callbacks and redrawing itself from each SearchState passed to onStateChanged. The last tab list
 * is kept in currentListTabItem, which both the tab listener and the inner pager adapter read, so
 * tabs and pages follow one list. While a state is applied, isApplyingState mutes the tab listener
 * so that state-driven tab moves are not sent back as interactions. The view must sit under a
 * fragment before the first tab list arrives, and onInteraction must be set before any input.
 */
package com.cynelia.app.android.screen.main.home.search

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.databinding.ScreenSearchBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.extensions.showKeyboard
import com.cynelia.app.android.screen.main.home.search.list.SearchListFragment
import com.cynelia.app.models.home.search.SearchTabItem
import com.cynelia.app.screen.main.home.search.SearchController
import com.cynelia.app.screen.main.home.search.SearchEvent
import com.cynelia.app.screen.main.home.search.SearchInteraction
import com.cynelia.app.screen.main.home.search.SearchState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.text.trim

class SearchView : CoordinatorLayout {
    /**
     * The text watcher, back button and tab listener all call this, so it must be assigned before
     * the user can type or tap.
     */
    lateinit var onInteraction: (SearchInteraction) -> Unit

    lateinit var controller: SearchController
    /**
     * Lazy so that findFragment runs only at the first tab-list change, when the view is attached
     * under a fragment, and not during construction.
     */
    private val searchPagerAdapter by lazy { SearchPagerAdapter(fragment = findFragment()) }
    private val binding: ScreenSearchBinding

    /**
     * Starts empty, so the first state with any tabs counts as a change and sets up the pager and
     * mediator.
     */
    private var currentListTabItem = listOf<SearchTabItem>()

    private var isApplyingState = false

    private val textWatcher: TextWatcher = object : TextWatcher {
        // Sends the whole current text after every change to the field.
        override fun afterTextChanged(s: Editable?) = onInteraction(
            SearchInteraction.OnSearchText(text = s.toString())
        )

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    constructor(context: Context) : super(context) {
        binding = ScreenSearchBinding.inflate(LayoutInflater.from(context), this)

        // Views Decoration
        fitsSystemWindows = true
        setBackgroundColor(com.cynelia.app.android.R.color.bg_classic.asColor(context))

        binding.searchEdit.apply {
            addTextChangedListener(textWatcher)
            requestFocus()
            // Posted on the view's queue so the keyboard opens half a second after focus is
            // requested.
            postDelayed({ showKeyboard() }, 500L)

            // Requires the layout to give the field a background; the !! throws if it has none.
            background!!.apply {
                overrideColor(com.cynelia.app.android.R.color.bg_classic.asColor(context))
                overrideStroke(
                    width = 0.dp,
                    color = com.cynelia.app.android.R.color.grey_shape_2.asColor(context),
                )
                overrideCorners(radius = 25.dpf)
            }
        }

        binding.searchBack.setOnClickListener { onInteraction(SearchInteraction.Back) }

        binding.searchTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs selected while a state is being applied follow that state, so they are
                // ignored to avoid sending a tab interaction back for it.
                if (isApplyingState) return

                // The position indexes currentListTabItem, the same list the mediator built these
                // tabs from.
                when (currentListTabItem[tab.position]) {
                    is SearchTabItem.Contact -> onInteraction(SearchInteraction.OnTabContact)
                    is SearchTabItem.Request -> onInteraction(SearchInteraction.OnTabRequest)
                    is SearchTabItem.Product -> onInteraction(SearchInteraction.OnTabProduct)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /**
     * Steps run in order: hint, hidden progress, tabs and pager only when the tab list differs,
     * then the selected page, all inside the isApplyingState flag.
     */
    fun onStateChanged(state: SearchState) = with(binding) {
        isApplyingState = true
        searchEdit.hint = state.searchPlaceHolder
        searchProgress.visibility = INVISIBLE

        if (currentListTabItem != state.listTabItem) {
            currentListTabItem = state.listTabItem

            // Keeps every page alive: with three tabs the limit is 3, so switching tabs never
            // recreates a list fragment.
            searchPager.offscreenPageLimit = currentListTabItem.size
            searchPager.adapter = searchPagerAdapter

            TabLayoutMediator(searchTabLayout, searchPager) { tab, position ->
                tab.text = SpannableString(
                    "${state.listTabItem[position].label} ${state.listTabItem[position].counter}".trim()
                ).apply {
                    // Text is label, space and counter, trimmed: label Products with counter 5
                    // gives "Products 5", and the span runs from 9 to 10. If the counter prints
                    // empty, trimming leaves "Products" with length 8, below the start of 9, so no
                    // span is set.
                    val startIndex = state.listTabItem[position].label.length + 1
                    val endIndex = length

                    if (endIndex > startIndex) {
                        // With dip true, the counter is drawn at 14dp whatever the tab's own text
                        // size is.
                        setSpan(AbsoluteSizeSpan(14, true), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }.attach()
        }

        // Picks the first tab of the same kind as currentTabItem; indexOfFirst gives -1 when the
        // list has none of that kind.
        val targetIndex = when (state.currentTabItem) {
            is SearchTabItem.Contact -> state.listTabItem.indexOfFirst { it is SearchTabItem.Contact }
            is SearchTabItem.Request -> state.listTabItem.indexOfFirst { it is SearchTabItem.Request }
            is SearchTabItem.Product -> state.listTabItem.indexOfFirst { it is SearchTabItem.Product }
        }

        // Jumps without animation and only when the page differs; any tab selection it triggers
        // during this call is dropped because the flag is still set.
        if (targetIndex != searchPager.currentItem) searchPager.setCurrentItem(targetIndex, false)
        isApplyingState = false
    }

    fun onEvent(event: SearchEvent) {
        when (event) {
            // The NavController is found from this view's place in the hierarchy.
            SearchEvent.GotoBack -> findNavController().navigateUp()
        }
    }

    inner class SearchPagerAdapter(
        fragment: Fragment,
    ) : FragmentStateAdapter(fragment) {
        /**
         * Reads the live list, so the count follows whatever onStateChanged last stored.
         */
        override fun getItemCount(): Int = currentListTabItem.size

        override fun createFragment(position: Int): Fragment {
            // Each page is a SearchListFragment whose tabType argument names its kind.
            return when (currentListTabItem[position]) {
                is SearchTabItem.Contact -> SearchListFragment().apply { arguments = bundleOf("tabType" to "contact") }
                is SearchTabItem.Request -> SearchListFragment().apply { arguments = bundleOf("tabType" to "request") }
                is SearchTabItem.Product -> SearchListFragment().apply { arguments = bundleOf("tabType" to "product") }
                else -> Fragment()
            }
        }
    }
}
