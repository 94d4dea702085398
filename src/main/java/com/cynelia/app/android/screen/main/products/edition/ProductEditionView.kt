/*
 * Root view of the product edition screen: it inflates a toolbar, tab strip, pager and save
 * button, forwards user actions through onInteraction, and redraws itself from controller states
 * in onStateChanged. The tab list in currentListTabItem drives both the selection-to-interaction
 * mapping and the pager adapter, and it is rebuilt only when its contents change. onEvent performs
 * navigation, and every state also decides whether a progress dialog is shown.
 */
package com.cynelia.app.android.screen.main.products.edition

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProductDetailEditionBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.screen.main.products.edition.additionals.AdditionalsEditionFragment
import com.cynelia.app.android.screen.main.products.edition.media.MediaEditionFragment
import com.cynelia.app.android.screen.main.products.edition.photo.PhotoEditionFragment
import com.cynelia.app.extensions.deepEquals
import com.cynelia.app.models.product.detail.edition.ProductEditionTabItem
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.screen.main.products.edition.ProductEditionEvent
import com.cynelia.app.screen.main.products.edition.ProductEditionInteraction
import com.cynelia.app.screen.main.products.edition.ProductEditionState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ProductEditionView(context: Context) : ConstraintLayout(context) {

    lateinit var controller: ProductEditionController
    /**
     * The host must assign this before any click or tab selection fires, because reading an
     * unassigned lateinit property throws.
     */
    lateinit var onInteraction: (ProductEditionInteraction) -> Unit

    /**
     * Remembers the dialog last shown, so the next state can dismiss it before deciding whether to
     * show another.
     */
    private var dialogProgress: ProgressDialogFragment? = null

    /**
     * Created lazily because findFragment needs this view to sit in a fragment's view hierarchy,
     * which it does not yet do during construction; the same adapter instance is reused for every
     * tab list.
     */
    private val productDetailAdapter by lazy { ProductEditionAdapter(this.findFragment()) }
    /**
     * Its order matches both tab positions and pager pages, so one index serves the tab, the page
     * and the item.
     */
    private var currentListTabItem = listOf<ProductEditionTabItem>()
    /**
     * Passing this as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    private val binding =
        ProductDetailEditionBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.productEditionSave.setOnClickListener {
            onInteraction(ProductEditionInteraction.OnSave)
        }
        setHeader()
        setTabLayout()
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_primary.asColor(context))
    }

    private fun setHeader() {
        binding.productEditionToolbar.setNavigationOnClickListener {
            onInteraction(ProductEditionInteraction.OnBack)
        }
        binding.productEditionTabLayout.isTabIndicatorFullWidth = false
    }

    private fun setTabLayout() {
        binding.productEditionTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Maps the selected position back to its item; Photo and Media both report
                    // OnTabMedia. Example: with tabs [General, Photo], selecting position 1 sends
                    // OnTabMedia.
                    when (currentListTabItem[tab.position]) {
                        is ProductEditionTabItem.General -> onInteraction(ProductEditionInteraction.OnTabGeneral)
                        is ProductEditionTabItem.Tag -> onInteraction(ProductEditionInteraction.OnTabTag)
                        is ProductEditionTabItem.Information -> onInteraction(ProductEditionInteraction.OnTabInformation)
                        is ProductEditionTabItem.Surface -> onInteraction(ProductEditionInteraction.OnTabSurface)
                        is ProductEditionTabItem.Service -> onInteraction(ProductEditionInteraction.OnTabServices)
                        is ProductEditionTabItem.Proximity -> onInteraction(ProductEditionInteraction.OnTabProximity)
                        is ProductEditionTabItem.Comment -> onInteraction(ProductEditionInteraction.OnTabComment)
                        is ProductEditionTabItem.Additional -> onInteraction(ProductEditionInteraction.OnTabAdditional)
                        is ProductEditionTabItem.Media -> onInteraction(ProductEditionInteraction.OnTabMedia)
                        is ProductEditionTabItem.Photo -> onInteraction(ProductEditionInteraction.OnTabMedia)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            }
        )
    }

    fun onEvent(event: ProductEditionEvent) {
        when (event) {
            // Pops back through the navigation controller that owns this view's fragment.
            ProductEditionEvent.Back -> findNavController().navigateUp()
        }
    }

    fun onStateChanged(state: ProductEditionState) {
        binding.productEditionSave.setText(state.saveLabel)
        // Comparing with deepEquals skips rebuilding the tabs and pager for states whose tab list
        // is unchanged, such as states that only toggle loading.
        if (!currentListTabItem.deepEquals(state.listTabItem)) {
            currentListTabItem = state.listTabItem
            // Setting the limit to the tab count keeps every page alive offscreen; for example, 5
            // tabs give a limit of 5.
            binding.productEditionPager.offscreenPageLimit = currentListTabItem.size
            // Reassigning the adapter makes the pager rebuild its pages from the new list.
            binding.productEditionPager.adapter = productDetailAdapter
            // A new mediator is attached on each change; labels are read from state.listTabItem,
            // which equals currentListTabItem at this point.
            TabLayoutMediator(
                binding.productEditionTabLayout,
                binding.productEditionPager
            ) { tab, position -> tab.setText(state.listTabItem[position].label) }.attach()
        }
        // Runs for every state, whether or not the tabs changed.
        manageProgressDialog(state)
    }

    private fun manageProgressDialog(
        state: ProductEditionState
    ) {
        // Any previous dialog is dismissed first, so consecutive loading states replace the dialog
        // instead of stacking new ones.
        dialogProgress?.dismiss()
        if (state.isLoading) {
            dialogProgress = ProgressDialogFragment
                .show(context = context)
        }
    }

    inner class ProductEditionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Reads the live list, so the count follows whatever list onStateChanged stored last.
         */
        override fun getItemCount(): Int = currentListTabItem.size
        override fun createFragment(position: Int): Fragment {
            // Photo, Media and Additional get dedicated fragments; every other item gets a generic
            // TabEditionFragment built from that item.
            return when (currentListTabItem[position]) {
                is ProductEditionTabItem.Photo -> PhotoEditionFragment()
                is ProductEditionTabItem.Media -> MediaEditionFragment()
                is ProductEditionTabItem.Additional -> AdditionalsEditionFragment()
                else -> TabEditionFragment(tabItem = currentListTabItem[position])
            }
        }
    }
}
