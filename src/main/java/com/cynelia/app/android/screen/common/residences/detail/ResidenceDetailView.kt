/*
 * Renders the residence detail screen as a title, a back button and a tab strip bound to a
 * ViewPager2 whose pages are fragments chosen by tab item type. Each new state arrives through
 * onStateChanged, which rebuilds the adapter wiring and tab mediator only when the tab list really
 * changes, then moves the pager to the tab matching the state's current item. Tab selections and
 * back clicks go out through onInteraction, while one-off events come in through onEvent. The
 * pager adapter and the tab listener both index into the same stored tab list.
 */
package com.cynelia.app.android.screen.common.residences.detail

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ResidenceDetailBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.residences.detail.associate.ResidenceAssociateFragment
import com.cynelia.app.android.screen.common.residences.detail.contact.ResidenceContactFragment
import com.cynelia.app.android.screen.common.residences.detail.document.ResidenceDocumentFragment
import com.cynelia.app.android.screen.common.residences.detail.historic.ResidenceHistoricFragment
import com.cynelia.app.android.screen.common.residences.detail.information.ResidenceInformationFragment
import com.cynelia.app.android.screen.common.residences.detail.product.ResidenceProductFragment
import com.cynelia.app.extensions.deepEquals
import com.cynelia.app.models.residence.ResidenceDetailTabItem
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailEvent
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailInteraction
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ResidenceDetailView(context: Context) : ConstraintLayout(context) {

	lateinit var controller: ResidenceDetailController
	/**
	 * Must be assigned before the first back click or tab selection, since reading a lateinit
	 * property earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var onInteraction: (ResidenceDetailInteraction) -> Unit

	/**
	 * Lazy because findFragment only works once this view sits inside a fragment's hierarchy; it
	 * is first needed on the first state whose tab list differs from the stored one.
	 */
	private val residenceDetailAdapter: ResidenceDetailAdapter by lazy {
		ResidenceDetailAdapter(findFragment<Fragment>())
	}

	/**
	 * Tabs currently shown; starts empty and is replaced only when a state brings a list that
	 * differs by deepEquals.
	 */
	private var currentListTabItem = listOf<ResidenceDetailTabItem>()

	/**
	 * Declared above the init block on purpose: initializers run in order, so init can already use
	 * the inflated views.
	 */
	private val binding = ResidenceDetailBinding.inflate(LayoutInflater.from(context), this)

	init {
		fitsSystemWindows = true
		setBackgroundColor(R.color.bg_classic.asColor(context))

		binding.back.setOnClickListener { onInteraction(ResidenceDetailInteraction.Back) }
		setTabLayout()
	}

	private fun setTabLayout() {
		binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {

				// Positions come from tabs the mediator built from this same list, so they index
				// it directly; note that Associate reports OnTabResidence.
				when (currentListTabItem[tab.position]) {
					is ResidenceDetailTabItem.Information ->
						onInteraction(ResidenceDetailInteraction.OnTabInformation)
					is ResidenceDetailTabItem.Contact ->
						onInteraction(ResidenceDetailInteraction.OnTabContact)
					is ResidenceDetailTabItem.Product ->
						onInteraction(ResidenceDetailInteraction.OnTabProduct)
					is ResidenceDetailTabItem.Associate ->
						onInteraction(ResidenceDetailInteraction.OnTabResidence)
					is ResidenceDetailTabItem.Document ->
						onInteraction(ResidenceDetailInteraction.OnTabDocument)
					is ResidenceDetailTabItem.Historic ->
						onInteraction(ResidenceDetailInteraction.OnTabHistoric)
				}
			}

			// Reselecting or leaving a tab sends nothing, so tapping the active tab produces no
			// interaction.
			override fun onTabReselected(tab: TabLayout.Tab) = Unit

			override fun onTabUnselected(tab: TabLayout.Tab) = Unit
		})
	}

	fun onEvent(event: ResidenceDetailEvent) {
		when (event) {
			is ResidenceDetailEvent.Back -> findNavController().navigateUp()
			ResidenceDetailEvent.ReturnToProductDetails -> Unit
		}
	}

	fun onStateChanged(state: ResidenceDetailState) {
		binding.title.text = state.title

		// Rebuilding only on a real change keeps existing pages and tabs intact when just the
		// title or the selected tab changes.
		if (!currentListTabItem.deepEquals(state.listTabItem)) {
			currentListTabItem = state.listTabItem

			// Every page is kept alive offscreen: with six tabs the limit becomes 6, so no tab
			// fragment is recreated when switching.
			binding.pager.offscreenPageLimit = currentListTabItem.count()
			// Assigned after currentListTabItem is updated because the adapter reads that list for
			// its count and pages.
			binding.pager.adapter = residenceDetailAdapter

			// A fresh mediator is attached on each list change; labels come from the new state's
			// list, which at this point equals currentListTabItem.
			TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
				tab.text = when (val item = state.listTabItem[position]) {
					is ResidenceDetailTabItem.Information -> item.label
					is ResidenceDetailTabItem.Contact -> item.label
					is ResidenceDetailTabItem.Product -> item.label
					is ResidenceDetailTabItem.Associate -> item.label
					is ResidenceDetailTabItem.Document -> item.label
					is ResidenceDetailTabItem.Historic -> item.label
				}
			}.attach()
		}

		// Keep the pager on the tab matching the selected item type
		val currentTabItem = state.currentTabItem
		// Finds the first tab of the same type; indexOfFirst returns -1 when the list has none.
		// Example: list [Information, Product, Document] with current Product gives 1.
		val index = when (currentTabItem) {
			is ResidenceDetailTabItem.Information -> state.listTabItem.indexOfFirst { it is ResidenceDetailTabItem.Information }
			is ResidenceDetailTabItem.Contact -> state.listTabItem.indexOfFirst { it is ResidenceDetailTabItem.Contact }
			is ResidenceDetailTabItem.Product -> state.listTabItem.indexOfFirst { it is ResidenceDetailTabItem.Product }
			is ResidenceDetailTabItem.Associate -> state.listTabItem.indexOfFirst { it is ResidenceDetailTabItem.Associate }
			is ResidenceDetailTabItem.Document -> state.listTabItem.indexOfFirst { it is ResidenceDetailTabItem.Document }
			is ResidenceDetailTabItem.Historic -> state.listTabItem.indexOfFirst { it is ResidenceDetailTabItem.Historic }
		}

		// Skipping when already there avoids a redundant jump; passing false switches pages
		// without animation.
		if (index != binding.pager.currentItem) {
			binding.pager.setCurrentItem(index, false)
		}
	}

	/**
	 * Inner so it reads the view's currentListTabItem; FragmentStateAdapter ties the page
	 * fragments to the host fragment.
	 */
	inner class ResidenceDetailAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

		override fun getItemCount(): Int = currentListTabItem.count()

		/**
		 * Builds a new fragment of the tab's type for each position; the else branch yields a
		 * blank Fragment.
		 */
		override fun createFragment(position: Int): Fragment = when (currentListTabItem[position]) {
			is ResidenceDetailTabItem.Information -> ResidenceInformationFragment()
			is ResidenceDetailTabItem.Contact -> ResidenceContactFragment()
			is ResidenceDetailTabItem.Product -> ResidenceProductFragment()
			is ResidenceDetailTabItem.Associate -> ResidenceAssociateFragment()
			is ResidenceDetailTabItem.Document -> ResidenceDocumentFragment()
			is ResidenceDetailTabItem.Historic -> ResidenceHistoricFragment()
			else -> Fragment()
		}
	}
}
