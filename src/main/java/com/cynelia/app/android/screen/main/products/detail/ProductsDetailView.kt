/*
 * Renders the product detail screen as a custom view: a toolbar, a tab strip bound to a
 * ViewPager2, a progress indicator and an optional action sheet. Controller state comes in through
 * onStateChanged and one-shot events through onEvent, while toolbar clicks, tab selections and
 * picked photos go out through onInteraction. The tab list in currentListTabItem is shared by the
 * tab listener, the pager adapter and state handling, so tab positions mean the same thing in all
 * three. onInteraction must be assigned before user input or the first state, and onViewCreated
 * must run before any photo event.
 */
package com.cynelia.app.android.screen.main.products.detail

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProductDetailBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.common.bottomSheet.SheetFragment
import com.cynelia.app.android.screen.common.dialogs.mail.MailFragment
import com.cynelia.app.android.screen.common.empty.EmptyFragment
import com.cynelia.app.android.screen.main.products.detail.contract.ProductContractFragment
import com.cynelia.app.android.screen.main.products.detail.document.ProductDocumentFragment
import com.cynelia.app.android.screen.main.products.detail.extranet.ProductExtranetFragment
import com.cynelia.app.android.screen.main.products.detail.general.GeneralFragment
import com.cynelia.app.android.screen.main.products.detail.historic.ProductHistoricFragment
import com.cynelia.app.android.screen.main.products.detail.referral.ProductReferralFragment
import com.cynelia.app.android.screen.main.products.detail.transfer.ProductTransferFragment
import com.cynelia.app.android.screen.main.products.edition.photo.PhotoGalleryHelper
import com.cynelia.app.extensions.deepEquals
import com.cynelia.app.models.mail.MailOpenType
import com.cynelia.app.models.product.detail.ProductDetailTabItem
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.screen.main.products.detail.ProductDetailEvent
import com.cynelia.app.screen.main.products.detail.ProductDetailInteraction
import com.cynelia.app.screen.main.products.detail.ProductDetailState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Implements the photo listener so the gallery helper can hand picked image bytes back to this
 * view.
 */
class ProductsDetailView(context: Context) : ConstraintLayout(context), PhotoGalleryHelper.TakePhotoListener {
    private val binding = ProductDetailBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy because findFragment only succeeds once the view is attached to a fragment, which is
     * not yet true while init runs.
     */
    private val productDetailAdapter by lazy { ProductDetailAdapter(findFragment()) }

    /**
     * Starts empty, so the first state that has any tabs always counts as a change and builds the
     * pager.
     */
    private var currentListTabItem: List<ProductDetailTabItem> = emptyList()

    /**
     * Keeps the last shown sheet so the next state can dismiss it before deciding whether to show
     * another.
     */
    private var sheetFragment: SheetFragment? = null

    /**
     * Assigned only in onViewCreated. An OpenGallery or TakePhoto event before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoGalleryHelper: PhotoGalleryHelper

    lateinit var controller: ProductDetailController
    /**
     * Toolbar, tab and photo callbacks all call this, so it must be set before any of them can
     * fire, including tab selections that attaching the mediator may trigger.
     */
    lateinit var onInteraction: (ProductDetailInteraction) -> Unit

    /**
     * Listeners are wired once here and stay valid across state changes because they read
     * currentListTabItem when they run.
     */
    init {
        setHeader()
        setTabLayout()

        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_primary.asColor(context))
    }

    private fun setHeader() = with(binding) {

        productDetailToolbar.apply {
            setNavigationOnClickListener {
                onInteraction(ProductDetailInteraction.Back)
            }
            // Expects the menu to hold at least two items; getItem throws on a shorter menu.
            menu.getItem(0).icon?.setTint(R.color.label_primary.asColor(context))
            menu.getItem(1).icon?.setTint(R.color.label_primary.asColor(context))

            // Returning true marks the click as handled; any other id returns false so default
            // menu handling still applies.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_actions -> {
                        onInteraction(ProductDetailInteraction.OnActions)
                        true
                    }
                    R.id.menu_share -> {
                        onInteraction(ProductDetailInteraction.OnShare)
                        true
                    }
                    else -> false
                }
            }
        }

        productDetailTabLayout.isTabIndicatorFullWidth = false
    }

    private fun setTabLayout() {
        binding.productDetailTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position is looked up in currentListTabItem, which matches the tab strip
                // because both are replaced together in onStateChanged.
                when (currentListTabItem[tab.position]) {
                    is ProductDetailTabItem.General -> onInteraction(ProductDetailInteraction.OnTabGeneral)
                    is ProductDetailTabItem.Historical -> onInteraction(ProductDetailInteraction.OnTabHistorical)
                    is ProductDetailTabItem.Document -> onInteraction(ProductDetailInteraction.OnTabDocument)
                    is ProductDetailTabItem.Contract -> onInteraction(ProductDetailInteraction.OnTabContract)
                    is ProductDetailTabItem.Extranet -> onInteraction(ProductDetailInteraction.OnTabExtranet)
                    is ProductDetailTabItem.Referral -> onInteraction(ProductDetailInteraction.OnTabReferral)
                    is ProductDetailTabItem.Transfer -> onInteraction(ProductDetailInteraction.OnTabTransfer)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                /* Not used at the moment */
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                /* Not used at the moment */
            }
        })
    }

    fun onViewCreated() {
        photoGalleryHelper = PhotoGalleryHelper(findFragment(), this)
    }

    /**
     * Turns one-shot events into navigation, mail or photo actions; PublishHome does nothing here.
     */
    fun onEvent(event: ProductDetailEvent) {
        when (event) {
            is ProductDetailEvent.GoBack -> {
                // A dialog host is dismissed, any other host navigates up
                when (val rootFragment = findFragment<Fragment>()) {
                    is DialogFragment -> {
                        // Dismissing closes the dialog host itself, because a navigateUp from
                        // inside a dialog host would act on the navigation graph behind it.
                        rootFragment.dismiss()
                    }
                    else -> {
                        rootFragment.findNavController().navigateUp()
                    }
                }
            }

            is ProductDetailEvent.GotoUpdate -> navigateSlideTo(R.id.productEditionFragment, args = bundleOf("product_id" to event.productId))
            is ProductDetailEvent.CreateRdv -> navigateTo(R.id.eventCalendarEditionFragment, R.anim.slide_in_right, R.anim.slide_out_left_custom, R.anim.slide_in_left_custom, R.anim.slide_out_right, false)
            is ProductDetailEvent.CreateRequest -> navigateTo(R.id.requestEditionFragment, R.anim.slide_in_right, R.anim.slide_out_left_custom, R.anim.slide_in_left_custom, R.anim.slide_out_right, false)
            is ProductDetailEvent.PublishHome -> { }
            is ProductDetailEvent.SendMail -> MailFragment.openWithProductId(this, event.productId, MailOpenType.DEFAULT)
            is ProductDetailEvent.SendWhatsApp -> MailFragment.openWithProductId(this, event.productId, MailOpenType.WHATSAPP)
            is ProductDetailEvent.OpenGallery -> photoGalleryHelper.displayGallery()
            is ProductDetailEvent.TakePhoto -> photoGalleryHelper.takeImage()
        }
    }

    /**
     * Rebuilds tabs only when the new list differs by deepEquals; otherwise it only syncs the
     * selected page, the progress indicator and the sheet.
     */
    fun onStateChanged(state: ProductDetailState) {
        if (!currentListTabItem.deepEquals(state.listTabItem)) {
            currentListTabItem = state.listTabItem

            // A limit equal to the tab count keeps every page alive, so with 5 tabs all 5
            // fragments stay created while switching.
            binding.productDetailPager.offscreenPageLimit = currentListTabItem.size
            // Reassigning the same adapter makes the pager reload its item count and pages from
            // the new currentListTabItem.
            binding.productDetailPager.adapter = productDetailAdapter
            // A fresh mediator regenerates the tabs and labels each one from the item at its
            // position.
            TabLayoutMediator(binding.productDetailTabLayout, binding.productDetailPager) { tab, position ->
                tab.text = state.listTabItem[position].label
            }.attach()
        }

        // Maps the selected item to the position of the first tab of the same type, so for
        // [General, Document] and Document it gives 1; it gives -1 when the list has no tab of
        // that type.
        val index = when (state.tabItem) {
            is ProductDetailTabItem.General -> { state.listTabItem.indexOfFirst { it is ProductDetailTabItem.General } }
            is ProductDetailTabItem.Historical -> { state.listTabItem.indexOfFirst { it is ProductDetailTabItem.Historical } }
            is ProductDetailTabItem.Document -> { state.listTabItem.indexOfFirst { it is ProductDetailTabItem.Document } }
            is ProductDetailTabItem.Contract -> { state.listTabItem.indexOfFirst { it is ProductDetailTabItem.Contract } }
            is ProductDetailTabItem.Extranet -> { state.listTabItem.indexOfFirst { it is ProductDetailTabItem.Extranet } }
            is ProductDetailTabItem.Referral -> { state.listTabItem.indexOfFirst { it is ProductDetailTabItem.Referral } }
            is ProductDetailTabItem.Transfer -> { state.listTabItem.indexOfFirst { it is ProductDetailTabItem.Transfer } }
        }

        // The guard skips redundant page changes, and false switches pages without a smooth
        // scroll.
        if (index != binding.productDetailPager.currentItem) {
            binding.productDetailPager.setCurrentItem(index, false)
        }

        // Invisible rather than gone, so the progress view keeps its layout space while hidden.
        binding.progress.isInvisible = !state.isLoading
        manageSheet(state)
    }

    /**
     * Runs on every state, so an open sheet is dismissed and shown again as a new instance each
     * time the state still carries sheetAction.
     */
    private fun manageSheet(state: ProductDetailState) {
        sheetFragment?.dismiss()
        state.sheetAction?.let { sheetData ->
            val sheet = SheetFragment(sheetData)
            // The double-bang throws if no fragment manager can be found from the context; the tag
            // "actions" identifies the sheet in that manager.
            sheet.show(context.getFragmentManager()!!, "actions")
            sheetFragment = sheet
        }
    }

    /**
     * Wraps the raw image bytes in an interaction for the controller.
     */
    override fun onPhotoSelected(data: ByteArray) {
        onInteraction(ProductDetailInteraction.OnPhotoSelected(data))
    }

    /**
     * Inner class so item count and page types come straight from the outer view's
     * currentListTabItem.
     */
    inner class ProductDetailAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Each page fragment is created at most once per adapter and then handed back for every
         * request of that tab type.
         */
        private val generalFragment by lazy { GeneralFragment() }
        private val productHistoricFragment by lazy { ProductHistoricFragment() }
        private val productDocumentFragment by lazy { ProductDocumentFragment() }
        private val productTransferFragment by lazy { ProductTransferFragment() }
        private val productContractFragment by lazy { ProductContractFragment() }
        private val productReferralFragment by lazy { ProductReferralFragment() }
        private val productExtranetFragment by lazy { ProductExtranetFragment() }

        override fun getItemCount(): Int {
            return currentListTabItem.size
        }

        /**
         * Chooses the page by the type of the item at this position; any other item type gets a
         * new EmptyFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (currentListTabItem[position]) {
                is ProductDetailTabItem.General -> { generalFragment }
                is ProductDetailTabItem.Historical -> { productHistoricFragment }
                is ProductDetailTabItem.Document -> { productDocumentFragment }
                is ProductDetailTabItem.Transfer -> { productTransferFragment }
                is ProductDetailTabItem.Contract -> { productContractFragment }
                is ProductDetailTabItem.Referral -> { productReferralFragment }
                is ProductDetailTabItem.Extranet -> { productExtranetFragment }
                else -> EmptyFragment()
            }
        }
    }
}
