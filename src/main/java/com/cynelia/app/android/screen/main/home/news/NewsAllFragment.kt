/*
 * Shows every news item in a tab pager, plus a back button. NewsAllViewModel supplies three flows:
 * state (title, tabs, selected tab), items (the cards of the loaded tab) and one-off events. The
 * fragment turns state changes into tab setup, page selection and a load of the selected tab.
 * Pages are empty lists, and the single HomeAdapter is moved onto whichever page is selected. The
 * card callbacks go to the view model's NewsController and then rebuild the cards.
 */
package com.cynelia.app.android.screen.main.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HomeAdapter
import com.cynelia.app.android.databinding.ScreenNewsAllBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.navigateUp
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.models.home.HomeEventItem
import com.cynelia.app.models.home.HomeNewsItem
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.models.home.HomeShortcutItem
import com.cynelia.app.screen.main.home.news.NewsAllEvent
import com.cynelia.app.screen.main.home.news.NewsAllInteraction
import com.cynelia.app.screen.main.home.news.NewsAllState
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch

/**
 * All the news (newsAllFragment), one tab per home scope.
 */
class NewsAllFragment : NavigationFragment() {

    private val viewModel: NewsAllViewModel by viewModels()

    /**
     * Assigned in buildNavigationView; onStateChanged and the page adapter read it, so neither may
     * run before the view is built.
     */
    private lateinit var binding: ScreenNewsAllBinding
    /**
     * One adapter for the whole pager, created with the fragment. Each submitList updates
     * whichever page currently holds it.
     */
    private val newsAdapter = HomeAdapter(newsListener())
    /**
     * The tab labels last applied. The page count, the tab texts and the change check in
     * onStateChanged all read it.
     */
    private var tabs: List<String> = emptyList()

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.colorPrimary)

    override fun buildNavigationView(): View = ConstraintLayout(requireContext()).also { root ->
        root.fitsSystemWindows = true
        root.setBackgroundColor(R.color.bg_classic.asColor(requireContext()))
        binding = ScreenNewsAllBinding.inflate(LayoutInflater.from(requireContext()), root)
        binding.back.setOnClickListener { viewModel.onInteraction(NewsAllInteraction.Back) }
        // Every tab shows the same list, filled with the news of the selected tab.
        binding.pager.adapter = PageAdapter()
        // Fires for swipes, tab taps and the setCurrentItem in onStateChanged alike, each time
        // sending the selected position to the model.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.onInteraction(NewsAllInteraction.OnTabNews(position))
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { viewModel.state.collect(::onStateChanged) }
        }
        // Items are collected apart from state, so new cards reach the shared adapter without
        // touching the tabs.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { viewModel.items.collect(newsAdapter::submitList) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect { event ->
                    when (event) {
                        NewsAllEvent.GoBack -> navigateUp()
                    }
                }
            }
        }
    }

    /**
     * The tab whose news were last requested. It is null at first, so the first state always
     * triggers a load, and it is compared with != so an equal tab item counts as unchanged.
     */
    private var currentTab: Any? = null

    private fun onStateChanged(state: NewsAllState) {
        binding.title.text = state.title
        // Trace: labels [A, B] against an empty tabs differ, so tabs is replaced, the pager
        // recounts to two pages and a new mediator names the tabs. A later state with the same
        // labels skips this block.
        val labels = state.listTabItem.map { it.label }
        if (labels != tabs) {
            tabs = labels
            binding.pager.adapter?.notifyDataSetChanged()
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position -> tab.text = tabs[position] }.attach()
        }
        // indexOf gives -1 when the selected item is not in the list, and the pager then stays
        // where it is. The jump is instant and happens before the rebind below, so
        // onBindViewHolder compares against the new currentItem.
        val index = state.listTabItem.indexOf(state.currentTabItem)
        if (index != -1 && binding.pager.currentItem != index) binding.pager.setCurrentItem(index, false)
        // Loads only when the selected tab changed, so a state that only changes the title or
        // labels does not reload.
        if (currentTab != state.currentTabItem) {
            currentTab = state.currentTabItem
            // Moves the news list onto the page now selected.
            binding.pager.adapter?.notifyDataSetChanged()
            viewModel.load(state.currentTabItem)
        }
    }

    /**
     * Pages hold no data of their own: the count follows tabs, and each page is a full-size
     * vertical list that gets newsAdapter only while selected.
     */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = tabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val list = holder.itemView as RecyclerView
            // Only the selected page shows the news; its neighbours stay empty until selected.
            list.adapter = if (position == binding.pager.currentItem) newsAdapter else null
        }
    }

    /**
     * Only the news callbacks act. The shortcut, tab, see-all and event callbacks fill
     * HomeAdapter's wider listener and do nothing on this screen.
     */
    private fun newsListener() = object : HomeAdapter.HomeListener {
        // Product, request and user news open their detail screen with the matching id argument;
        // any other news kind does nothing.
        override fun newsClicked(item: HomeNewsItem) {
            when (item) {
                is HomeNewsItem.HomeNewsProductItem -> navigateSlideTo(R.id.productsDetailFragment, args = bundleOf("product_id" to item.productId))
                is HomeNewsItem.HomeNewsRequestItem -> navigateSlideTo(R.id.requestDetailFragment, args = bundleOf("request_id" to item.requestId))
                is HomeNewsItem.HomeNewsUserItem -> navigateSlideTo(R.id.userDetailFragment, args = bundleOf("user_id" to item.userId))
                else -> Unit
            }
        }

        // Toggles the expanded state in the controller, then rebuilds the cards so the change
        // shows.
        override fun expandClicked(item: HomeNewsItem.HomeNewsExpandItem) {
            viewModel.newsController.toggleExpandNews(item.newsId)
            viewModel.refresh()
        }

        // Deletion here and posting below run through edit, which rebuilds the cards only on
        // success; a failure leaves them as they were.
        override fun deleteComment(item: HomeNewsItem.HomeNewsCommentItem) =
            viewModel.edit { viewModel.newsController.deleteNewsComment(item.newsId, item.commentId, it) }

        override fun postComment(item: HomeNewsItem.HomeNewsEditCommentItem, message: String) =
            viewModel.edit { viewModel.newsController.postNewsComment(item.newsId, message, it) }

        // Only stores the typed text in the controller, with no refresh; the cards are rebuilt
        // when the field loses focus.
        override fun editTextChanged(item: HomeNewsItem.HomeNewsEditCommentItem, value: String) =
            viewModel.newsController.onEditTextChange(item.newsId, value)

        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            if (!hasFocus) viewModel.refresh()
        }

        override fun shortcutClicked(item: HomeShortcutItem) = Unit
        override fun tabClicked(index: Int) = Unit
        override fun seeAllClicked(type: HomeSeeAllType) = Unit
        override fun expandClicked(item: HomeEventItem.EventExpandItem) = Unit
        override fun eventContact(contactId: Int) = Unit
        override fun eventUser(userId: Int) = Unit
        override fun eventProduct(productId: Int) = Unit
        override fun eventEdition(calendarId: Int) = Unit
    }
}
