/*
 * Shows one contact's detail screen: a collapsing header with title, reference, tags and
 * phone/SMS/mail buttons, a tab strip over a ViewPager2, and bottom sheets for picking a
 * communication or an action. Every user gesture goes out through onInteraction as a
 * ContactDetailInteraction. The owner pushes full ContactDetailState snapshots into onStateChanged
 * and one-shot ContactDetailEvent values into onEvent. onStateChanged copies isEditable,
 * hasHistoric and the tab list into fields, and the tab listener and pager adapter read those
 * fields later. onInteraction must be assigned before the user can tap, and the view must live
 * inside a Fragment's hierarchy for the pager to be built.
 */
package com.cynelia.app.android.screen.main.contact.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ContactDetailBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.openVcfFile
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.screen.main.contact.detail.company.CompanyFragment
import com.cynelia.app.android.screen.main.contact.detail.extranet.ExtranetFragment
import com.cynelia.app.android.screen.main.contact.detail.historic.ContactHistoricFragment
import com.cynelia.app.android.screen.main.contact.detail.information.InformationFragment
import com.cynelia.app.datas.model.db.contact.CustomTag
import com.cynelia.app.extensions.deepEquals
import com.cynelia.app.models.contact.ContactDetailTabItem
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsAction
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.screen.main.contact.detail.ContactDetailController
import com.cynelia.app.screen.main.contact.detail.ContactDetailEvent
import com.cynelia.app.screen.main.contact.detail.ContactDetailInteraction
import com.cynelia.app.screen.main.contact.detail.ContactDetailState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@SuppressLint("ViewConstructor")
class ContactDetailView(
    context: Context,
) : CoordinatorLayout(context) {
    /**
     * Lazy because findFragment only succeeds once the view is attached under a fragment, which is
     * not yet true in init. It is first touched in onStateChanged, when a new tab list is applied.
     */
    private val contactDetailAdapter by lazy { ContactDetailAdapter(findFragment()) }
    /**
     * Passing this as parent attaches the inflated layout directly into this CoordinatorLayout.
     */
    private val binding = ContactDetailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the sheet currently offered, so a later state or a line click can dismiss it; it stays
     * null until a sheet is first shown.
     */
    private var spouseFragment: BottomActionsFragment<ContactsCommunication>? = null
    private var actionsFragment: BottomActionsFragment<ContactsAction>? = null

    private var isEditable = true
    private var hasHistoric = false
    /**
     * Mirrors the last tab list applied to the pager. It starts empty, so the first state with
     * tabs always triggers adapter setup. The tab listener and adapter both index into it, so
     * their positions always match this list.
     */
    private var currentListTabItem = listOf<ContactDetailTabItem>()

    /**
     * Read by click listeners registered in init; if one fires before assignment, the lateinit
     * access throws.
     */
    lateinit var onInteraction: (ContactDetailInteraction) -> Unit
    lateinit var controller: ContactDetailController

    init {
        binding.addHistoric.setOnClickListener { onInteraction(ContactDetailInteraction.OnHistoricAdd) }
        binding.setHeader()
        binding.setTabLayout()
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))
    }

    /**
     * Wires the header buttons and toolbar, and cross-fades the expanded header against the
     * collapsed title as the app bar scrolls.
     */
    private fun ContactDetailBinding.setHeader() {
        val accelerateInterpolator = AccelerateInterpolator(3f)
        val decelerateInterpolator = AccelerateDecelerateInterpolator()

        contactsDetailCopyRef.setOnClickListener { onInteraction(ContactDetailInteraction.OnContactCopyRef) }

        contactDetailPhone.setOnClickListener { onInteraction(ContactDetailInteraction.OnContactPhoneCheck) }
        contactDetailSms.setOnClickListener { onInteraction(ContactDetailInteraction.OnContactSmsCheck) }
        contactDetailMail.setOnClickListener { onInteraction(ContactDetailInteraction.OnContactMailCheck) }

        contactsDetailToolbar.apply {
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            // Index 0 of the toolbar menu must exist or getItem throws; onStateChanged hides the
            // same item when the contact is not editable.
            menu.getItem(CONTACT_ACTION_POSITION_IN_TOOLBAR).icon?.setTint(
                R.color.label_primary.asColor(context),
            )

            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_settings -> {
                        onInteraction(ContactDetailInteraction.OnContactActions)
                        true
                    }
                    else -> false
                }
            }
        }
        contactsDetailTabLayout.isTabIndicatorFullWidth = false

        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses, so
        // progress runs from 1 down to 0. With an expand layout of 300 px and a toolbar of 100 px,
        // maxDistance is 200. Offset 0 gives progress 1, header alpha 1 and title alpha 0. Offset
        // -100 gives progress 0.5, header alpha 0.5^6 ≈ 0.016 (factor 3 means x^6) and title alpha
        // 0.5. Offset -200 gives header 0 and title 1.
        contactsDetailAppbar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
                val maxAlpha = 1f
                val minAlpha = 0f
                // Heights are read on every callback, so sizes measured after layout are used.
                val toolbarHeight = contactsDetailToolbar.measuredHeight
                val maxDistance = contactsDetailExpandLayout.measuredHeight.toFloat() - toolbarHeight
                val currentDistance = verticalOffset + maxDistance
                val progress = currentDistance / maxDistance
                val expandAlpha = maxAlpha * accelerateInterpolator.getInterpolation(progress)
                val collapsingAlpha = minAlpha + (maxAlpha * decelerateInterpolator.getInterpolation(1 - progress))

                contactsDetailExpandLayout.alpha = expandAlpha
                contactsDetailTitleCollapsed.alpha = collapsingAlpha
            },
        )
    }

    private fun ContactDetailBinding.setTabLayout() {
        contactsDetailTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Every selection fades the add-historic button out over 200 ms if it is fully
                    // visible. Only the Historic branch below fades it back in, and only when the
                    // state says a history exists, so the button shows solely on that tab.
                    if (addHistoric.alpha == 1f) addHistoric.animate().setDuration(200).alpha(0f)

                    // tab.position indexes currentListTabItem; the mediator builds the tabs from
                    // that same list, so the indices line up.
                    when (currentListTabItem[tab.position]) {
                        is ContactDetailTabItem.Contact -> onInteraction(ContactDetailInteraction.OnTabInfo)
                        is ContactDetailTabItem.Company -> onInteraction(ContactDetailInteraction.OnTabCompany)
                        is ContactDetailTabItem.Extranet -> onInteraction(ContactDetailInteraction.OnTabExtranet)
                        is ContactDetailTabItem.Historic -> {
                            onInteraction(ContactDetailInteraction.OnTabHistoric)
                            if (hasHistoric) addHistoric.animate().setDuration(200).alpha(1f)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Do nothing
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Do nothing
                }
            },
        )
    }

    /**
     * Handles one-off navigation requests. The bundle keys "contact_id" and "historic_data" are
     * what the destination screens receive.
     */
    fun onEvent(event: ContactDetailEvent) {
        when (event) {
            is ContactDetailEvent.GotoUpdate -> navigateSlideTo(
                destination = R.id.contactEditionFragment,
                args = bundleOf("contact_id" to event.contactId),
            )
            is ContactDetailEvent.GotoHistoricEdition -> navigateSlideTo(
                destination = R.id.historicEditionFragment,
                args = bundleOf("historic_data" to event.openData),
            )
            is ContactDetailEvent.OpenVCF -> openVcfFile(event.path)
            ContactDetailEvent.GotoBack -> findNavController().navigateUp()
        }
    }

    /**
     * Stores the flags before touching the pager, because setCurrentItem below can fire
     * onTabSelected, which reads hasHistoric and currentListTabItem.
     */
    fun onStateChanged(state: ContactDetailState) {
        isEditable = state.isEditable
        hasHistoric = state.hasHistoric

        with(binding) {
            contactsDetailTitle.text = state.title
            contactsDetailTitleCollapsed.text = state.title
            contactsDetailRef.text = state.ref

            contactsDetailToolbar.menu.getItem(CONTACT_ACTION_POSITION_IN_TOOLBAR).isVisible = state.isEditable

            // Tags are rebuilt from scratch on each state; without clearing, chips would pile up
            // across updates.
            contactsDetailTags.removeAllViews()
            if (state.listTags.isEmpty()) {
                contactsDetailTags.isVisible = false
            } else {
                contactsDetailTags.isVisible = true
                addTags(state.listTags)
            }

            // Each button turns grey when its channel is missing but keeps its click listener, so
            // the interaction is still sent.
            contactDetailPhone.setActionColor(
                enable = state.hasPhone,
                defaultColor = R.color.green.asColor(context),
            )
            contactDetailSms.setActionColor(
                enable = state.hasMobile,
                defaultColor = R.color.blue.asColor(context),
            )
            contactDetailMail.setActionColor(
                enable = state.hasMail,
                defaultColor = R.color.orange.asColor(context),
            )

            // An empty list dismisses any open sheet. A non-empty list builds and shows a fresh
            // sheet on every state that carries it, so the list has to become empty again for the
            // sheet not to reappear.
            if (state.contactMultiple.listItems.isEmpty()) {
                spouseFragment?.dismiss()
            } else {
                displaySpouseContacts(state.contactMultiple)
            }
            if (state.listAction.listItems.isEmpty()) {
                actionsFragment?.dismiss()
            } else {
                displayActions(state.listAction)
            }

            // A deep comparison keeps the adapter and mediator from being rebuilt on every state;
            // they are only reset when the tab set actually changes. offscreenPageLimit equal to
            // the tab count keeps every tab's fragment alive.
            if (!deepEquals(currentListTabItem, state.listTabItem)) {
                currentListTabItem = state.listTabItem
                contactsDetailPager.offscreenPageLimit = state.listTabItem.size
                contactsDetailPager.adapter = contactDetailAdapter
                TabLayoutMediator(
                    contactsDetailTabLayout,
                    contactsDetailPager,
                ) { tab: TabLayout.Tab, position: Int ->
                    tab.text = when (val item = state.listTabItem[position]) {
                        is ContactDetailTabItem.Company -> item.label
                        is ContactDetailTabItem.Contact -> item.label
                        is ContactDetailTabItem.Extranet -> item.label
                        is ContactDetailTabItem.Historic -> item.label
                    }
                }.attach()
            }

            // Maps the selected tab kind to its first position in the list; indexOfFirst yields -1
            // when that kind is absent. For example, [Contact, Company, Historic] with
            // currentTabItem Historic gives 2.
            val newPosition = when (state.currentTabItem) {
                is ContactDetailTabItem.Company ->
                    state.listTabItem.indexOfFirst { it is ContactDetailTabItem.Company }
                is ContactDetailTabItem.Contact ->
                    state.listTabItem.indexOfFirst { it is ContactDetailTabItem.Contact }
                is ContactDetailTabItem.Extranet ->
                    state.listTabItem.indexOfFirst { it is ContactDetailTabItem.Extranet }
                is ContactDetailTabItem.Historic ->
                    state.listTabItem.indexOfFirst { it is ContactDetailTabItem.Historic }
            }

            if (newPosition != contactsDetailPager.currentItem) {
                // false jumps straight to the page without a scroll animation, and the check
                // avoids re-setting the page the pager already shows.
                contactsDetailPager.setCurrentItem(newPosition, false)
            }
        }
    }

    /**
     * Replaces any earlier communication sheet with a new one built from this bloc.
     * getFragmentManager() must return non-null here, or the !! throws.
     */
    private fun displaySpouseContacts(blocCommunication: BottomActionBloc<ContactsCommunication>) {
        if (spouseFragment != null && isShown) {
            spouseFragment?.dismiss()
        }
        spouseFragment = BottomActionsFragment(
            blocActionList = listOf(blocCommunication),
        ).apply {
            setActionsCallbacks(
                object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                    override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                        // The sheet is closed before the choice is forwarded, so the owner never
                        // sees a chosen line while the sheet is still open.
                        spouseFragment?.dismiss()
                        when (type) {
                            ContactsCommunication.MAIL -> onInteraction(ContactDetailInteraction.OnContactMail(value))
                            ContactsCommunication.PHONE -> onInteraction(ContactDetailInteraction.OnContactPhone(value))
                            ContactsCommunication.SMS -> onInteraction(ContactDetailInteraction.OnContactSms(value))
                            ContactsCommunication.WHATSAPP -> onInteraction(ContactDetailInteraction.OnContactWhatsApp(value))
                            // Any other ContactsCommunication value is ignored.
                            ContactsCommunication.COPY -> onInteraction(ContactDetailInteraction.OnContactCopy(value))
                            else -> Unit
                        }
                    }

                    // Fires when the sheet goes away; the owner is told so it can clear the list
                    // that would otherwise re-show the sheet.
                    override fun onActionsFinished() {
                        onInteraction(ContactDetailInteraction.OnContactCommunicationDismissed)
                    }
                },
            )
            show(this@ContactDetailView.context.getFragmentManager()!!, "communications")
        }
    }

    /**
     * Same replace-and-show flow as displaySpouseContacts, for the contact actions sheet.
     */
    private fun displayActions(blocActions: BottomActionBloc<ContactsAction>) {
        if (actionsFragment != null && isShown) {
            actionsFragment?.dismiss()
        }

        actionsFragment = BottomActionsFragment(
            blocActionList = listOf(blocActions),
        ).apply {
            setActionsCallbacks(
                object : BottomActionsFragment.ActionsCallback<ContactsAction> {
                    override fun onActionsClickLine(value: String, type: ContactsAction) {
                        actionsFragment?.dismiss()
                        when (type) {
                            ContactsAction.EXPORT -> onInteraction(ContactDetailInteraction.OnContactExported)
                            // Reuses the same interaction as the header's add-historic button.
                            ContactsAction.HISTORIC -> onInteraction(ContactDetailInteraction.OnHistoricAdd)
                            ContactsAction.UPDATE -> onInteraction(ContactDetailInteraction.OnContactUpdate)
                            else -> Unit
                        }
                    }

                    override fun onActionsFinished() {
                        onInteraction(ContactDetailInteraction.OnContactActionsDismissed)
                    }
                },
            )
            show(this@ContactDetailView.context.getFragmentManager()!!, "actions")
        }
    }

    /**
     * Shows at most two tag names, then a count chip for the rest. Five tags give the first two
     * names followed by "+3"; a null name shows as an empty chip.
     */
    private fun addTags(tags: List<CustomTag>) {
        repeat(tags.size.coerceAtMost(2)) { i ->
            addTagView(tags[i].name.orEmpty())
        }
        if (tags.size > 2) addTagView("+${tags.size - 2}")
    }

    private fun addTagView(tag: String) {
        binding.contactsDetailTags.addView(
            (LayoutInflater.from(context).inflate(R.layout.contact_tag, null) as AppCompatTextView).apply {
                text = tag
            },
        )
    }

    /**
     * One ColorStateList drives both the stroke and the icon tint, in the channel colour when
     * enabled and in grey otherwise.
     */
    private fun ShapeableImageView.setActionColor(enable: Boolean, defaultColor: Int) = ColorStateList
        .valueOf(
            if (enable) {
                defaultColor
            } else {
                R.color.grey_shape_2.asColor(context)
            },
        )
        .apply {
            strokeColor = this
            imageTintList = this
        }

    /**
     * Supplies one fragment per tab kind, with stable ids so FragmentStateAdapter can match
     * existing fragments when the tab list changes.
     */
    inner class ContactDetailAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = currentListTabItem.size

        override fun getItemId(position: Int): Long = itemKindId(currentListTabItem[position])

        /**
         * Must agree with getItemId. With tabs [Contact, Historic] the ids are 0 and 2, so
         * containsItem(1) is false and a Company fragment left from an earlier list is dropped.
         */
        override fun containsItem(itemId: Long): Boolean = currentListTabItem.any { itemKindId(it) == itemId }

        /**
         * Each kind maps to a fixed id, so a tab keeps its fragment when other tabs are added or
         * removed around it.
         */
        private fun itemKindId(item: ContactDetailTabItem): Long = when (item) {
            is ContactDetailTabItem.Contact -> 0L
            is ContactDetailTabItem.Company -> 1L
            is ContactDetailTabItem.Historic -> 2L
            is ContactDetailTabItem.Extranet -> 3L
        }

        override fun createFragment(position: Int): Fragment {
            return when (currentListTabItem[position]) {
                is ContactDetailTabItem.Contact -> InformationFragment()
                is ContactDetailTabItem.Company -> CompanyFragment()
                is ContactDetailTabItem.Historic -> ContactHistoricFragment()
                is ContactDetailTabItem.Extranet -> ExtranetFragment()
                else -> Fragment()
            }
        }
    }

    companion object {
        /**
         * Position in the toolbar menu of the item that opens the actions sheet, used both for its
         * tint and for its visibility.
         */
        private const val CONTACT_ACTION_POSITION_IN_TOOLBAR = 0
    }
}
