/*
 * Hosts a bottom navigation bar and a ViewPager2 whose five pages map one-to-one to the BottomItem
 * variants through the PAGE_* constants. Tab taps are not applied here. They are forwarded as a
 * MainInteraction, and the page and the selected tab change only when onStateChanged receives a
 * MainState carrying the new currentItem. onStateChanged also fills the menu from the first item
 * list it receives and later only retitles items and refreshes badges. onInteraction must be
 * assigned before any tab is selected, and the pager adapter is only built once the view is
 * attached, because it needs the enclosing fragment.
 */
package com.cynelia.app.android.screen.main

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.NavigationHomeBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.empty.EmptyFragment
import com.cynelia.app.android.screen.main.cart.CartFragment
import com.cynelia.app.android.screen.main.contact.ContactsFragment
import com.cynelia.app.android.screen.main.home.HomeFragment
import com.cynelia.app.android.screen.main.plus.PlusFragment
import com.cynelia.app.android.screen.main.products.ProductsFragment
import com.cynelia.app.models.main.BottomItem
import com.cynelia.app.screen.main.MainEvent
import com.cynelia.app.screen.main.MainInteraction
import com.cynelia.app.screen.main.MainState

class MainView(context: Context) : ConstraintLayout(context) {

    /**
     * Calling this before it is assigned throws, so the owner must set it before the bar can
     * report a selection.
     */
    lateinit var onInteraction: (MainInteraction) -> Unit

    private val binding: NavigationHomeBinding
    /**
     * Holds the last list applied to the menu, so menu titles and badges are only rewritten when a
     * new state brings a different list.
     */
    private var currentListBottomItem: List<BottomItem> = emptyList()

    init {
        binding = NavigationHomeBinding.inflate(LayoutInflater.from(context), this)
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_secondary.asColor(context))

        // Keeping all NB_PAGES pages alive off screen preserves every tab's fragment, and
        // disabling swipes means the page changes only through the navigation bar and state.
        binding.homePager.offscreenPageLimit = NB_PAGES
        binding.homePager.isUserInputEnabled = false

        // Every selection first clears adjustResize, and only the contacts tab turns it back on.
        // The listener returns true so the bar accepts the selection.
        binding.homeNavigation.setOnItemSelectedListener { item ->
            findFragment<MainFragment>().adjustResize = false
            when (item.itemId) {
                R.id.menu_home -> {
                    onInteraction(MainInteraction.OnHome)
                }
                R.id.menu_products -> {
                    onInteraction(MainInteraction.OnProducts)
                }
                R.id.menu_cart -> {
                    onInteraction(MainInteraction.OnCart)
                }
                R.id.menu_contacts -> {
                    onInteraction(MainInteraction.OnContacts)
                    findFragment<MainFragment>().adjustResize = true
                }
                R.id.menu_plus -> {
                    onInteraction(MainInteraction.OnPlus)
                }
            }
            true
        }

        // FragmentStateAdapter tags its fragments "f" plus the item id, which defaults to the
        // position, so "f$pageIndex" finds the page behind the tapped tab. Only pages that are a
        // BaseHomeFragment react to a second tap.
        binding.homeNavigation.setOnItemReselectedListener { item ->
            val pageIndex = when (item.itemId) {
                R.id.menu_home -> PAGE_HOME
                R.id.menu_products -> PAGE_PRODUCT
                R.id.menu_cart -> PAGE_CART
                R.id.menu_contacts -> PAGE_CONTACT
                R.id.menu_plus -> PAGE_PLUS
                else -> PAGE_HOME
            }
            val homeFragment = findFragment<MainFragment>()
                .childFragmentManager
                .findFragmentByTag("f$pageIndex")
            if (homeFragment is BaseHomeFragment) {
                homeFragment.onReclickBottomTab()
            }
        }
    }

    /**
     * findFragment only works once the view is attached to a fragment's hierarchy, and each
     * re-attach installs a fresh adapter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.homePager.adapter = HomeAdapter(findFragment())
    }

    fun onEvent(event: MainEvent) {
        when (event) {
            // Recreate the adapter so the pages are rebuilt for the new locale
            MainEvent.LocaleChange -> {
                binding.homePager.adapter = HomeAdapter(findFragment())
            }
        }
    }

    fun onStateChanged(state: MainState) {
        // For example, the first state with three items meets an empty menu, so isAdd is true and
        // three items are added. A later list that differs only in a badge count gives isAdd
        // false, and titles and badges are updated in place.
        if (state.listBottomItem != currentListBottomItem) {
            val isAdd = binding.homeNavigation.menu.size() == 0
            // In update mode each item is looked up by its PAGE_* index, so the menu order has to
            // match the page order.
            state.listBottomItem.forEach { manageMenuItem(isAdd, it) }
            currentListBottomItem = state.listBottomItem
        }
        // Passing false jumps straight to the page without a scroll animation.
        binding.homePager.setCurrentItem(
            when (state.currentItem) {
                is BottomItem.Home -> PAGE_HOME
                is BottomItem.Products -> PAGE_PRODUCT
                is BottomItem.Cart -> PAGE_CART
                is BottomItem.Contacts -> PAGE_CONTACT
                is BottomItem.Plus -> PAGE_PLUS
            },
            false
        )

        val selectedId = when (state.currentItem) {
            is BottomItem.Home -> R.id.menu_home
            is BottomItem.Products -> R.id.menu_products
            is BottomItem.Cart -> R.id.menu_cart
            is BottomItem.Contacts -> R.id.menu_contacts
            is BottomItem.Plus -> R.id.menu_plus
        }
        // Setting selectedItemId only when it differs avoids reselecting a tab that is already
        // shown.
        if (binding.homeNavigation.selectedItemId != selectedId) {
            binding.homeNavigation.selectedItemId = selectedId
        }
    }

    /**
     * Resolves the menu id, icon, label, badge and page index for one item. It then either appends
     * a new menu entry or retitles the existing one, and finally shows or hides that item's badge.
     */
    private fun manageMenuItem(isAdd: Boolean, bottomItem: BottomItem) {
        var menuItemId = 0
        var picto = 0
        var label = ""
        var badge = 0
        var position = 0

        // Resolve the menu item's id, icon, label, badge and position
        when (bottomItem) {
            is BottomItem.Home -> {
                menuItemId = R.id.menu_home
                picto = R.drawable.ic_menu_spotlight
                label = bottomItem.label
                badge = bottomItem.badge
                position = PAGE_HOME
            }
            is BottomItem.Products -> {
                menuItemId = R.id.menu_products
                picto = R.drawable.ic_menu_products
                label = bottomItem.label
                badge = bottomItem.badge
                position = PAGE_PRODUCT
            }
            is BottomItem.Cart -> {
                menuItemId = R.id.menu_cart
                picto = R.drawable.ic_menu_cart
                label = bottomItem.label
                badge = bottomItem.badge
                position = PAGE_CART
            }
            is BottomItem.Contacts -> {
                menuItemId = R.id.menu_contacts
                picto = R.drawable.ic_menu_contacts
                label = bottomItem.label
                badge = bottomItem.badge
                position = PAGE_CONTACT
            }
            is BottomItem.Plus -> {
                menuItemId = R.id.menu_plus
                picto = R.drawable.ic_menu_plus
                label = bottomItem.label
                badge = bottomItem.badge
                position = PAGE_PLUS
            }
        }

        // Every entry is added with order 0, so entries keep the order in which the list supplies
        // them.
        if (isAdd) {
            binding.homeNavigation.menu
                .add(0, menuItemId, 0, label)
                .setIcon(picto)
        } else {
            binding.homeNavigation.menu
                .getItem(position)
                .title = label
        }

        // Get or add a badge
        val badgeDrawable = binding.homeNavigation.getOrCreateBadge(menuItemId)
        // Only a positive count shows the badge. A count of zero or below hides it.
        if (badge > 0) {
            badgeDrawable.isVisible = true
            badgeDrawable.number = badge
            badgeDrawable.backgroundColor = R.color.red.asColor(context)
            badgeDrawable.badgeTextColor = R.color.white_common.asColor(context)
            badgeDrawable.setTextAppearance(R.style.CustomBadge)
        } else {
            badgeDrawable.isVisible = false
        }
    }

    /**
     * Builds a new fragment for each of the five positions. The EmptyFragment branch cannot be
     * reached, because getItemCount is NB_PAGES.
     */
    inner class HomeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return NB_PAGES
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                PAGE_HOME -> HomeFragment()
                PAGE_PRODUCT -> ProductsFragment()
                PAGE_CART -> CartFragment()
                PAGE_CONTACT -> ContactsFragment()
                PAGE_PLUS -> PlusFragment()
                else -> EmptyFragment()
            }
        }
    }

    /**
     * These indexes serve as both pager positions and menu positions, and NB_PAGES must equal the
     * number of pages.
     */
    companion object {
        const val NB_PAGES = 5
        const val PAGE_HOME = 0
        const val PAGE_PRODUCT = 1
        const val PAGE_CART = 2
        const val PAGE_CONTACT = 3
        const val PAGE_PLUS = 4
    }
}
