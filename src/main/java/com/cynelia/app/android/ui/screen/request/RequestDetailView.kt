/*
 * Renders the request detail screen inside a CoordinatorLayout: a collapsing header, a status tag,
 * Compose header cards and FAB, and a ViewPager2 of per-tab fragments linked to a TabLayout. Data
 * flows one way: onStateChanged applies each RequestDetailState and onEvent performs navigation,
 * while clicks, menu taps and tab selections go back out through onInteraction. The tab list in
 * currentListTabItem is shared by the tab listener and the pager adapter, so it is replaced before
 * the adapter is attached. HeaderCards and HeaderCard draw the four tappable summary cards shown
 * in the header.
 */
package com.cynelia.app.android.ui.screen.request

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.RequestDetailBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.common.bottomSheet.SheetFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.screen.common.empty.EmptyFragment
import com.cynelia.app.android.screen.common.requests.detail.extranet.RequestExtranetFragment
import com.cynelia.app.android.screen.common.requests.detail.historic.RequestHistoricFragment
import com.cynelia.app.android.screen.common.requests.detail.information.RequestInformationFragment
import com.cynelia.app.android.screen.common.requests.detail.reminder.RequestReminderFragment
import com.cynelia.app.android.screen.common.requests.detail.update.RequestUpdateFragment
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodySMedium
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.titleML
import com.cynelia.app.extensions.deepEquals
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.request.RequestClassificationType
import com.cynelia.app.models.request.RequestStatus
import com.cynelia.app.models.request.RequestStatusType
import com.cynelia.app.models.request.detail.RequestAction
import com.cynelia.app.models.request.detail.RequestClassification
import com.cynelia.app.models.request.detail.RequestContact
import com.cynelia.app.models.request.detail.RequestCrossings
import com.cynelia.app.models.request.detail.RequestDetailTabItem
import com.cynelia.app.models.request.detail.RequestLastAction
import com.cynelia.app.screen.common.requests.detail.CrossingColor
import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.screen.common.requests.detail.RequestDetailEvent
import com.cynelia.app.screen.common.requests.detail.RequestDetailInteraction
import com.cynelia.app.screen.common.requests.detail.RequestDetailState
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Inflates RequestDetailBinding directly into itself, so the binding's views are children of this
 * CoordinatorLayout.
 */
class RequestDetailView(context: Context) : CoordinatorLayout(context) {
    private val binding = RequestDetailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy because findFragment only works once the view is attached to a fragment; the first
     * access happens in onStateChanged when a tab list first arrives.
     */
    private val contactDetailAdapter by lazy { RequestDetailAdapter(findFragment()) }

    /**
     * Holds the last shown sheet so the next state can dismiss it before deciding whether to show
     * a new one.
     */
    private var sheetFragment: SheetFragment? = null
    private var dialogProgress: ProgressDialogFragment? = null
    private var isEditable: Boolean = true
    private var hasHistoric = false

    /**
     * Starts empty so the first state carrying tabs builds the pager; the tab listener and the
     * adapter both index into this list by position.
     */
    private var currentListTabItem = listOf<RequestDetailTabItem>()
    /**
     * Only targets addHistoric, so a delayed transition fades that button and nothing else.
     */
    private val transition = Fade()

    /**
     * Must be assigned before any click, menu tap or tab selection, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (RequestDetailInteraction) -> Unit
    lateinit var controller: RequestDetailController

    init {
        binding.addHistoric.setOnClickListener { onInteraction(RequestDetailInteraction.OnHistoricAdd) }

        // A 200 ms fade is used when the tab listener hides the add-historic button.
        transition.duration = 200
        transition.addTarget(binding.addHistoric)

        setHeader()
        setTabLayout()
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))
    }

    private fun setHeader() {
        val interpolator = AccelerateInterpolator(3f)
        val titleCollapseInterpolator = AccelerateDecelerateInterpolator()
        val toolbar = binding.requestDetailToolbar
        toolbar.setNavigationOnClickListener { toolbar.findNavController().navigateUp() }
        toolbar.menu.getItem(0).icon?.setTint(R.color.label_primary.asColor(toolbar.context))
        // Only the edition item is consumed (returns true); any other item returns false so
        // default handling can still run.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_edition -> {
                    onInteraction(RequestDetailInteraction.OnEditRequest)
                    true
                }

                else -> false
            }
        }

        binding.requestDetailTabLayout.isTabIndicatorFullWidth = false
        // Fades the expanded header out and the collapsed title in while the app bar collapses
        binding.requestDetailAppbar.addOnOffsetChangedListener { _, offset ->
            val toolbarHeight: Int = toolbar.measuredHeight
            // The scroll range is the expanded layout's height minus the toolbar's, since the
            // toolbar stays visible when collapsed.
            val layoutMaxOffset: Float =
                binding.requestDetailExpandLayout.measuredHeight.toFloat() - toolbarHeight
            // Maps the offset to 1 when expanded and 0 when collapsed; for example, a 300 px
            // layout with a 100 px toolbar gives a range of 200, and an offset of -100 gives 0.5.
            val ratioOffset: Float = (layoutMaxOffset + offset) / layoutMaxOffset
            // AccelerateInterpolator(3f) computes ratio^6, so at 0.5 the expanded header is
            // already almost invisible (about 0.016 alpha).
            val layoutNextOffset = interpolator.getInterpolation(ratioOffset)
            binding.requestDetailExpandLayout.alpha = layoutNextOffset
            // Uses the inverse ratio, so the collapsed title moves from alpha 0 when expanded to 1
            // when collapsed; at a ratio of 0.5 the ease-in-out curve gives 0.5.
            val titleNextOffset = titleCollapseInterpolator.getInterpolation(1 - ratioOffset)
            binding.requestDetailTitleCollapsed.alpha = titleNextOffset
        }
    }

    private fun setTabLayout() {
        binding.requestDetailTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Recomputed on each selection; it is true only for the Historic tab.
            var buttonVisible: Boolean = false
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Relies on the tabs having been built from currentListTabItem by the mediator, so
                // tab positions match list indexes.
                buttonVisible = currentListTabItem[tab.position] is RequestDetailTabItem.Historic
                when (currentListTabItem[tab.position]) {
                    is RequestDetailTabItem.Request -> {
                        onInteraction.invoke(RequestDetailInteraction.OnTabRequest)
                    }

                    is RequestDetailTabItem.Extranet -> {
                        onInteraction.invoke(RequestDetailInteraction.OnTabExtranet)
                    }

                    is RequestDetailTabItem.Historic -> {
                        onInteraction.invoke(RequestDetailInteraction.OnTabHistoric)
                    }

                    is RequestDetailTabItem.Reminder -> {
                        onInteraction.invoke(RequestDetailInteraction.OnTabReminder)
                    }

                    is RequestDetailTabItem.Update -> {
                        onInteraction.invoke(RequestDetailInteraction.OnTabUpdate)
                    }
                }
                // This listener only ever hides the button, and only when the new tab is not
                // Historic and the button is currently visible; beginDelayedTransition must run
                // before the visibility change so the fade animates it.
                if (!buttonVisible && binding.addHistoric.visibility == VISIBLE) {
                    TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
                    binding.addHistoric.visibility = GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun onEvent(event: RequestDetailEvent) {
        when (event) {
            is RequestDetailEvent.GotoEdition -> {
                findNavController().navigate(R.id.requestEditionFragment, bundleOf("request_id" to event.requestId))
            }

            is RequestDetailEvent.GotoHistoricEdition -> {
                navigateTo(
                    R.id.historicEditionFragment, removeCurrent = false, args = bundleOf(
                        "historic_data" to event.openData
                    )
                )
            }

            is RequestDetailEvent.GotoCrossing -> {
                navigateSlideTo(
                    R.id.requestCrossingFragment, removeCurrent = false, args = bundleOf(
                        "request_id" to event.requestId
                    )
                )
            }

            // Pops the back stack the same way as the toolbar's navigation icon.
            RequestDetailEvent.GotoBack -> {
                findNavController().navigateUp()
            }
        }
    }

    fun onStateChanged(state: RequestDetailState) {
        // The closures are called from a lambda: their composable invoke has no Function bridge.
        binding.composeHeader.setContent { RequestDetailViewOnStateChangedClosure(state, this).invoke() }

        binding.composeFAB.setContent { RequestDetailViewOnStateChangedClosure2(state, this).invoke() }

        // These flags are refreshed from every state.
        isEditable = state.isEditable
        hasHistoric = state.hasHistoric
        val content = state.contact
        binding.requestDetailTitle.text = content.title
        binding.requestDetailTitleCollapsed.text = content.title
        // The first toolbar menu item is hidden when the request is not editable, so it cannot be
        // tapped.
        binding.requestDetailToolbar.menu.getItem(0).isVisible = state.isEditable
        binding.requestDetailRef.text = state.reference
        // The listener is replaced on each state so a copy always sends the latest referenceToCpy.
        binding.requestDetailCopyRef.setOnClickListener {
            onInteraction(RequestDetailInteraction.OnCopy(state.referenceToCpy))
        }

        // The status icon goes in the start (left) slot; zeros leave the other three sides without
        // a drawable.
        binding.statusTag.root.text = state.status.value
        when (state.status.type) {
            RequestStatusType.ACTIVE -> {
                binding.statusTag.root.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check_circle,
                    0,
                    0,
                    0
                )
            }

            RequestStatusType.INACTIVE -> {
                binding.statusTag.root.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_edit_delete_16,
                    0,
                    0,
                    0
                )
            }

            RequestStatusType.INCOMPLETE -> {
                binding.statusTag.root.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_alert_16,
                    0,
                    0,
                    0
                )
            }

            else -> {}
        }

        // The pager is rebuilt only when deepEquals reports a difference, so states that repeat
        // the same tabs keep the existing pages and their fragments.
        if (currentListTabItem.deepEquals(state.listTabItem).not()) {
            // Must be assigned before the adapter is set, because getItemCount and createFragment
            // read this field.
            currentListTabItem = state.listTabItem
            // Keeping every tab offscreen means all tab fragments stay created while switching
            // between them.
            binding.requestDetailPager.offscreenPageLimit = currentListTabItem.size
            binding.requestDetailPager.adapter = contactDetailAdapter
            // A new mediator is attached on each rebuild; it labels each tab from the matching
            // list item and keeps tab and page selection in sync.
            val mediator = TabLayoutMediator(binding.requestDetailTabLayout, binding.requestDetailPager) { tab, position ->
                val text = when (val item = state.listTabItem[position]) {
                    is RequestDetailTabItem.Request -> item.label
                    is RequestDetailTabItem.Extranet -> item.label
                    is RequestDetailTabItem.Historic -> item.label
                    is RequestDetailTabItem.Reminder -> item.label
                    is RequestDetailTabItem.Update -> item.label
                }
                tab.text = text
            }
            mediator.attach()
        }

        // Finds the first tab of the same kind as currentTabItem; indexOfFirst returns -1 when the
        // list has no tab of that kind.
        val targetTab = when (state.currentTabItem) {
            is RequestDetailTabItem.Extranet -> state.listTabItem.indexOfFirst { it is RequestDetailTabItem.Extranet }
            is RequestDetailTabItem.Historic -> state.listTabItem.indexOfFirst { it is RequestDetailTabItem.Historic }
            is RequestDetailTabItem.Request -> state.listTabItem.indexOfFirst { it is RequestDetailTabItem.Request }
            is RequestDetailTabItem.Reminder -> state.listTabItem.indexOfFirst { it is RequestDetailTabItem.Reminder }
            is RequestDetailTabItem.Update -> state.listTabItem.indexOfFirst { it is RequestDetailTabItem.Update }
        }
        // Changing the page selects the matching tab through the mediator, which fires
        // onTabSelected and its interaction; comparing first avoids sending that again when the
        // pager already shows the tab.
        if (targetTab != binding.requestDetailPager.currentItem) {
            // Passing false jumps to the page without a scroll animation.
            binding.requestDetailPager.setCurrentItem(targetTab, false)
        }

        // Dialogs are handled last, after the rest of the state has been applied to the views.
        manageSheet(state)
        manageProgressDialog(state)
    }

    private fun setActionColor(view: ShapeableImageView, enable: Boolean, defaultColor: Int) {
        val color = if (!enable) {
            R.color.grey_shape_2.asColor(view.context)
        } else {
            defaultColor
        }
        val state = ColorStateList.valueOf(color)
        view.strokeColor = state
        view.imageTintList = state
    }

    private fun manageSheet(it: RequestDetailState) {
        // Every state closes the previous sheet, then opens a new one only if bottomClassification
        // is non-null, so a state without it closes the sheet.
        sheetFragment?.dismiss()
        val classifications = it.bottomClassification
        if (classifications != null) {
            val sheetFragment = SheetFragment(classifications)
            // The non-null assertion throws if the context yields no fragment manager.
            sheetFragment.show(context.getFragmentManager()!!, "actions")
            this.sheetFragment = sheetFragment
        }
    }

    private fun manageProgressDialog(it: RequestDetailState) {
        // The same pattern as the sheet: the old dialog is always dismissed, and a new one is
        // shown only while loading is true.
        dialogProgress?.dismiss()
        if (it.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    /**
     * Inner so it can read the view's currentListTabItem; the page count and fragment types follow
     * that list as it stands at the time of each call.
     */
    inner class RequestDetailAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return currentListTabItem.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (currentListTabItem[position]) {
                is RequestDetailTabItem.Extranet -> RequestExtranetFragment()
                is RequestDetailTabItem.Historic -> RequestHistoricFragment()
                is RequestDetailTabItem.Request -> RequestInformationFragment()
                is RequestDetailTabItem.Reminder -> RequestReminderFragment()
                is RequestDetailTabItem.Update -> RequestUpdateFragment()
                else -> EmptyFragment()
            }
        }
    }
}

@Composable
fun HeaderCards(
    modifier: Modifier = Modifier,
    onClickClassification: () -> Unit = RequestDetailViewHeaderCardsClosure,
    onClickHisto: () -> Unit = RequestDetailViewHeaderCardsClosure2,
    onClickCrossings: () -> Unit = RequestDetailViewHeaderCardsClosure3,
    // Sample state used when none is provided
    state: RequestDetailState = RequestDetailState(
        RequestContact("Camille Durand", true, true, true),
        "#12134",
        "12134",
        RequestClassification("CLASSIFICATION", "Peu actif", RequestClassificationType.VERY_LOW),
        RequestStatus("Status", RequestStatusType.ACTIVE),
        RequestCrossings("crossing", "5"),
        CrossingColor.Green,
        RequestLastAction("derni\u00e8re actio", "16/05/2024"),
        RequestAction("historique", "12"),
        RequestDetailTabItem.Request("Demande"),
        emptyList(),
        fabData = ButtonData(
            "blabla",
            LabelConfig(),
            IconConfig(IconSet.CROSSING, ColorSet.Neutral.BLACK),
            display = DisplayButtonSet.BORDER
        )
    )
) {
    // Picks the pill colour for the classification; for example, the sample's VERY_LOW gives
    // otherBlueDark.
    val classificationBgColor = when(state.classification.type) {
        RequestClassificationType.VERY_ACTIVE, RequestClassificationType.ACTIVE -> LocalThemeMode.current.brandPrimary
        RequestClassificationType.NORMAL -> LocalThemeMode.current.labelSecondary
        RequestClassificationType.LOW -> LocalThemeMode.current.otherBlue
        RequestClassificationType.VERY_LOW -> LocalThemeMode.current.otherBlueDark
        RequestClassificationType.UNINFORMED -> LocalThemeMode.current.labelTertiary
    }

    // Only ACTIVE and LOW use black text; every other type, including the sample's VERY_LOW, uses
    // white.
    val classificationTextColor = when(state.classification.type) {
        RequestClassificationType.ACTIVE, RequestClassificationType.LOW -> LocalThemeMode.current.neutralBlack
        else -> LocalThemeMode.current.neutralWhite
    }

    // This colour is applied as the text colour of the crossings value, not as a background.
    val crossingBgColor = when(state.crossingValueColor) {
        CrossingColor.Green -> LocalThemeMode.current.brandPrimary
        CrossingColor.Orange -> LocalThemeMode.current.otherGold
        CrossingColor.Red -> LocalThemeMode.current.functionalError
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = spaceM
        )
    ) {
        // Each row holds two cards of equal weight, so each card takes half the row width minus
        // the spaceM gap.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                space = spaceM
            )
        ) {
            // ---- Request Classification Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.classification.label,
                onClick = onClickClassification
            ) {
                // A corner radius of 99dp makes the surface a full pill, since it is far larger
                // than the surface's height inside the 81dp card.
                Surface(modifier = Modifier.padding(bottom = spaceXS), shape = RoundedCornerShape(99.dp), color = classificationBgColor) {
                    // The text colour chosen above is passed in together with the state.
                    RequestDetailViewHeaderCardsClosure4x1x1x1(state, classificationTextColor).invoke()
                }
            }
            // ---- Request Crossings Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.crossings.label,
                onClick = onClickCrossings
            ) {
                Text(
                    modifier = Modifier.padding(bottom = spaceXS),
                    text = state.crossings.value,
                    style = bodyLSemiBold,
                    color = crossingBgColor
                )
            }
        }

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                space = spaceM
            )
        ) {
            // ---- Request Last Action Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.lastAction.label,
                onClick = onClickHisto
            ) {
                Text(
                    modifier = Modifier.padding(bottom = spaceXS),
                    text = state.lastAction.value,
                    style = titleML,
                    color = LocalThemeMode.current.labelPrimaryDark
                )
            }
            // ---- Request Action Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.actions.label,
                onClick = onClickHisto
            ) {
                Text(
                    modifier = Modifier.padding(bottom = spaceXS),
                    text = state.actions.value,
                    style = bodyLSemiBold,
                    color = LocalThemeMode.current.labelPrimaryDark
                )
            }
        }
    }
}

@Composable
fun HeaderCard(
    modifier: Modifier = Modifier,
    label: String = "Test label",
    onClick: () -> Unit = RequestDetailViewHeaderCardClosure,
    element: @Composable () -> Unit
) {
    // Every card is a fixed 81dp high with its label and content centred.
    Column(
        modifier = modifier
            .height(81.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { onClick() })
            .background(LocalThemeMode.current.bgDisabled),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(vertical = spaceXS),
            text = label,
            style = bodySMedium,
            color = LocalThemeMode.current.labelSecondary
        )

        // The caller's content is placed under the label, inside the same centred column.
        element()
    }
}
