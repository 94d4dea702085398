/*
 * Draws a LeadDetailState and turns the user's actions into LeadDetailInteraction values through
 * onInteraction. The header texts are refreshed on every state. The pager and its tabs are rebuilt
 * only when the tab list changes, and the pager is then moved to the state's current tab. The tab
 * listener, the tab-title mediator and the pager adapter all read currentListTabItem by position,
 * so a given position always means the same tab for all three. LeadDetailEvent values become
 * navigation calls on the NavController that holds this view.
 */
package com.cynelia.app.android.screen.common.leads.detail

import android.content.Context
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.LeadDetailBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.common.leads.detail.information.LeadInformationFragment
import com.cynelia.app.android.screen.common.leads.detail.product.LeadProductFragment
import com.cynelia.app.android.screen.common.leads.detail.request.LeadRequestFragment
import com.cynelia.app.models.leads.detail.LeadDetailTabItem
import com.cynelia.app.screen.common.leads.detail.LeadDetailEvent
import com.cynelia.app.screen.common.leads.detail.LeadDetailInteraction
import com.cynelia.app.screen.common.leads.detail.LeadDetailState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The lead detail screen: header (contact, reference, step), the edit action and the tabs pager.
 */
class LeadDetailView(context: Context) : CoordinatorLayout(context) {

    /**
     * Inflates the layout with this view as its parent, so the toolbar, header, tab layout and
     * pager are all children of this CoordinatorLayout.
     */
    private val binding = LeadDetailBinding.inflate(LayoutInflater.from(context), this)

    /** Built on the first state, once the view is attached to its fragment. */
    private val pagerAdapter by lazy { LeadDetailAdapter(findFragment()) }

    /**
     * Starts empty, so the first state with tabs always builds the pager. A state whose list is
     * also empty equals this value, so it sets no adapter.
     */
    private var currentListTabItem = listOf<LeadDetailTabItem>()

    /**
     * Must be set before any click or tab selection arrives, or reading it throws
     * UninitializedPropertyAccessException. The fragment sets it in onViewCreated.
     */
    lateinit var onInteraction: (LeadDetailInteraction) -> Unit

    init {
        fitsSystemWindows = true
        // The color resource is resolved against this context to a color value before it is
        // applied as the background.
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.toolbar.setNavigationIcon(R.drawable.ic_nav_back)
        binding.toolbar.setNavigationOnClickListener { onInteraction(LeadDetailInteraction.GoBack) }
        binding.toolbar.inflateMenu(R.menu.request_detail)
        // Only the edition item is consumed (true). Every other menu item returns false and is
        // left unhandled here.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_edition) {
                onInteraction(LeadDetailInteraction.OnEditRequest)
                true
            } else false
        }
        binding.copy.setOnClickListener { onInteraction(LeadDetailInteraction.OnContactCopy) }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab's position is looked up in the current tab list. For example, with
                // [Information, Product], selecting position 1 sends OnTabProduct. A position
                // outside the list gives null and sends nothing. The mediator also selects the
                // matching tab when the pager's page changes in code, so setCurrentItem in
                // onStateChanged sends the corresponding interaction too.
                when (currentListTabItem.getOrNull(tab.position)) {
                    is LeadDetailTabItem.Information -> onInteraction(LeadDetailInteraction.OnTabInformation)
                    is LeadDetailTabItem.Request -> onInteraction(LeadDetailInteraction.OnTabRequest)
                    is LeadDetailTabItem.Product -> onInteraction(LeadDetailInteraction.OnTabProduct)
                    null -> Unit
                }
            }

            // Unselecting or re-tapping the current tab sends no interaction.
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    fun onEvent(event: LeadDetailEvent) {
        when (event) {
            // GotoBack pops one destination off the NavController that owns this view hierarchy.
            LeadDetailEvent.GotoBack -> findNavController().navigateUp()
            is LeadDetailEvent.GotoEdition ->
                navigateSlideTo(R.id.leadEditionFragment, args = bundleOf("lead_id" to event.leadId))
        }
    }

    /**
     * The title is written to both the expanded and the collapsed title views, so either one shows
     * the same contact.
     */
    fun onStateChanged(state: LeadDetailState) {
        binding.title.text = state.contact.title
        binding.titleCollapsed.text = state.contact.title
        binding.ref.text = state.contact.ref
        binding.step.text = state.step

        // The pager and its tab titles are rebuilt only when the list of tabs changes.
        if (currentListTabItem != state.listTabItem) {
            currentListTabItem = state.listTabItem
            // With the limit equal to the tab count, every tab fragment stays created as the user
            // swipes; with three tabs the limit is 3.
            binding.pager.offscreenPageLimit = currentListTabItem.size
            // The same adapter instance is assigned again, which makes the pager read its count
            // and pages from the new list.
            binding.pager.adapter = pagerAdapter
            // Each tab's label is read from currentListTabItem at the tab's position when the
            // mediator builds the tabs.
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                tab.text = currentListTabItem[position].label
            }.attach()
        }

        // indexOf returns -1 when the current tab is not in the list, and then the pager is left
        // where it is. For example, with [Information, Request, Product] and current tab Request,
        // the target is 1. If the pager shows 0, it jumps to 1 without a smooth scroll. If it
        // already shows 1, nothing is called.
        val target = state.listTabItem.indexOf(state.currentTabItem)
        if (target >= 0 && target != binding.pager.currentItem) {
            binding.pager.setCurrentItem(target, false)
        }
    }

    /**
     * Inner class, so the item count and page types follow currentListTabItem as it is when the
     * pager asks. Each page is a new tab fragment with no arguments, chosen by the type of the tab
     * item.
     */
    inner class LeadDetailAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = currentListTabItem.size

        override fun createFragment(position: Int): Fragment = when (currentListTabItem[position]) {
            is LeadDetailTabItem.Information -> LeadInformationFragment()
            is LeadDetailTabItem.Request -> LeadRequestFragment()
            is LeadDetailTabItem.Product -> LeadProductFragment()
        }
    }
}
