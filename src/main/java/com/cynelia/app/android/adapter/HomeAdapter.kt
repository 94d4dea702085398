/*
 * Renders a mixed home feed in a RecyclerView: each HomeItem in the submitted list becomes one
 * holder type, and that holder builds its own child views from the item's nested data. HomeAdapter
 * maps each item class to a view-type constant, inflates the matching binding in
 * onCreateViewHolder, and hands the item to the holder's bind. Event and news blocks rebuild their
 * child views from scratch on every bind, while label, tab, news and shortcut holders can show a
 * shimmer placeholder driven by an animator from playShimmer. User actions travel out through one
 * HomeListener and two optional communication callbacks, which the adapter passes down to the
 * holders that need them.
 */
package com.cynelia.app.android.adapter

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.AndroidAppInjection
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemEmptyBinding
import com.cynelia.app.android.databinding.BlocItemExpandGuestBinding
import com.cynelia.app.android.databinding.BlocItemExpandProductBinding
import com.cynelia.app.android.databinding.BlocItemLabelBinding
import com.cynelia.app.android.databinding.BlocItemProductStarsBinding
import com.cynelia.app.android.databinding.BlocItemProgramBinding
import com.cynelia.app.android.databinding.BlocItemTablayoutBinding
import com.cynelia.app.android.databinding.BlocRootCardBinding
import com.cynelia.app.android.databinding.BlocRootHomeEventsBinding
import com.cynelia.app.android.databinding.BlocRootHomeEventsTodayBinding
import com.cynelia.app.android.databinding.BlocRootHomeShortcutsBinding
import com.cynelia.app.android.databinding.ContactUpdateBlocBinding
import com.cynelia.app.android.databinding.HomeItemShortcutBinding
import com.cynelia.app.android.databinding.ItemContactActionsBinding
import com.cynelia.app.android.databinding.NewsBlocItemCommentBinding
import com.cynelia.app.android.databinding.NewsBlocItemEditCommentBinding
import com.cynelia.app.android.databinding.NewsBlocItemExpandBinding
import com.cynelia.app.android.databinding.NewsBlocItemRequestBinding
import com.cynelia.app.android.databinding.NewsBlocItemTimeTypeBinding
import com.cynelia.app.android.databinding.NewsBlocItemUserBinding
import com.cynelia.app.android.databinding.ScopeTabBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.extensions.playShimmer
import com.cynelia.app.android.view.decorations.AdaptiveSpacingItemDecoration
import com.cynelia.app.models.home.HomeEventExpandItemType
import com.cynelia.app.models.home.HomeEventItem
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.HomeNewsItem
import com.cynelia.app.models.home.HomeNewsStatusType
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.models.home.HomeShortcutColor
import com.cynelia.app.models.home.HomeShortcutItem
import com.cynelia.app.models.home.HomeShortcutType
import com.cynelia.app.models.request.RequestStatusType
import com.google.android.material.textfield.TextInputEditText

/**
 * The three constructor callbacks are stored once and shared by every holder this adapter creates,
 * so any of them can be null except the communication callbacks at the point EventBaseHolder
 * receives them. List diffing is delegated to ListAdapter with HomeBlocsDiffCallback, so callers
 * update the feed by submitting a new list, not by mutating currentList.
 */
class HomeAdapter(
    private val interaction: HomeListener? = null,
    private val onContactCommunicationClickListener: ((view: View) -> Unit)? = null,
    private val onUserCommunicationClickListener: ((view: View) -> Unit)? = null
) : ListAdapter<HomeItem, HomeAdapter.HomeHolder>(HomeBlocsDiffCallback) {

    /**
     * The value returned here is the viewType later given to onCreateViewHolder, so the constants
     * in the companion object must stay the same on both sides. For example, a HomeItem.HomeNews
     * at position 4 yields NEWS (8), and onCreateViewHolder then builds a NewsHolder for it.
     */
    override fun getItemViewType(position: Int): Int {
        // Any HomeItem subclass not listed here falls to SPACE, and SpaceHolder.bind then casts it
        // to HomeItem.HomeSpace, so only HomeSpace items may reach this branch.
        return when (currentList[position]) {
            is HomeItem.HomeEmpty -> EMPTY
            is HomeItem.HomeLabel -> LABEL
            is HomeItem.HomeShortcut -> SHORTCUT
            is HomeItem.HomeNotification -> NOTIFICATION
            is HomeItem.HomeEvents -> EVENTS
            is HomeItem.HomeEventsToday -> EVENTS_TODAY
            is HomeItem.HomeTab -> TAB
            is HomeItem.HomeNews -> NEWS
            else -> SPACE
        }
    }

    /**
     * Each branch inflates a binding without attaching it (attachToRoot false), because
     * RecyclerView attaches holder views itself. The holder classes receive only the callbacks
     * they forward to, so a new view type needs a constant, a branch in getItemViewType and a
     * branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // A bare View is enough here; SpaceHolder gives it its height when bound.
            SPACE -> SpaceHolder(View(parent.context))
            EMPTY -> EmptyHolder(BlocItemEmptyBinding.inflate(inflater, parent, false))
            LABEL -> {
                LabelHolder(BlocItemLabelBinding.inflate(inflater, parent, false), interaction)
            }

            SHORTCUT -> {
                ShortcutHolder(
                    BlocRootHomeShortcutsBinding.inflate(inflater, parent, false),
                    interaction
                )
            }

            NOTIFICATION -> NotificationHolder(
                ContactUpdateBlocBinding.inflate(inflater, parent, false)
            )

            EVENTS -> EventsHolder(
                BlocRootHomeEventsBinding.inflate(inflater, parent, false),
                interaction,
                onContactCommunicationClickListener ?: HomeAdapterOnCreateViewHolderClosure,
                onUserCommunicationClickListener ?: HomeAdapterOnCreateViewHolderClosure2,
            )

            EVENTS_TODAY -> EventsTodayHolder(
                BlocRootHomeEventsTodayBinding.inflate(inflater, parent, false),
                interaction,
                onContactCommunicationClickListener ?: HomeAdapterOnCreateViewHolderClosure3,
                onUserCommunicationClickListener ?: HomeAdapterOnCreateViewHolderClosure4,
            )

            TAB -> TabHolder(BlocItemTablayoutBinding.inflate(inflater, parent, false), interaction)
            NEWS -> NewsHolder(
                BlocRootCardBinding.inflate(inflater, parent, false),
                interaction
            )

            else -> SpaceHolder(View(parent.context))
        }
    }

    /**
     * Full bind: the holder receives the list entry at this position and casts it to the type it
     * expects.
     */
    override fun onBindViewHolder(holder: HomeHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * Partial-update entry point. With no payload it defers to the superclass, which routes to the
     * two-argument onBindViewHolder above.
     */
    override fun onBindViewHolder(holder: HomeHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // A non-empty payload list must carry a HomeItem as its first element; that item is
            // bound instead of currentList[position], and any later payloads are ignored.
            holder.bind(payloads[0] as HomeItem)
        }
    }

    /**
     * Identity and content checks used by ListAdapter when a new list is submitted.
     */
    object HomeBlocsDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
        /**
         * Two entries count as the same row when their id values match, so DiffUtil can move or
         * rebind a row in place instead of removing and re-inserting it.
         */
        override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean =
            oldItem.id == newItem.id

        /**
         * Rows with the same id whose items are not equal (==) are rebound; equal ones are left
         * untouched.
         */
        override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean =
            oldItem == newItem
    }

    /**
     * Common base so the adapter can call bind on any holder; the default does nothing, which is
     * what NotificationHolder relies on.
     */
    open class HomeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: HomeItem) {}
    }

    /**
     * Holds an empty View whose only job is to reserve vertical space.
     */
    class SpaceHolder(private val spaceView: View) : HomeHolder(spaceView) {
        override fun bind(item: HomeItem) {
            item as HomeItem.HomeSpace
            // Height comes from item.size passed through getSp; width fills the parent. The params
            // are replaced on every bind, so a recycled space row takes the new item's size.
            val params = ViewGroup.LayoutParams(MATCH_PARENT, item.size.getSp())
            spaceView.layoutParams = params
        }
    }

    /**
     * The empty-state binding's root is used directly as the text view, so the label is written
     * onto it.
     */
    class EmptyHolder(private val binding: BlocItemEmptyBinding) : HomeHolder(binding.root) {
        override fun bind(item: HomeItem) {
            item as HomeItem.HomeEmpty
            binding.root.text = item.label
        }
    }

    /**
     * Rebuilds a tab layout from item.labels on every bind, styling each tab as shimmering,
     * selected or unselected.
     */
    class TabHolder(
        private val binding: BlocItemTablayoutBinding,
        private val interaction: HomeListener?
    ) :
        HomeHolder(binding.root) {

        private val context = binding.root.context
        /**
         * Keeps every shimmer animator this holder has started, so a rebind can stop the ones that
         * would otherwise keep recolouring tabs.
         */
        private val shimmerAnimator = mutableListOf<ValueAnimator?>()

        override fun bind(item: HomeItem) {
            item as HomeItem.HomeTab
            // Tabs are cleared first because each bind adds one tab per label; without this a
            // recycled holder would stack old and new tabs.
            binding.root.removeAllTabs()
            // Stops shimmer animations from the previous bind before new tabs are created.
            shimmerAnimator.forEach { it?.cancel() }
            // Each tab gets its own inflated ScopeTabBinding as a custom view, so styles set below
            // apply to that tab only.
            item.labels.forEachIndexed { index, label ->
                val tabBinding = ScopeTabBinding.inflate(LayoutInflater.from(context))
                tabBinding.root.background.overrideCorners(8.getDpf())
                tabBinding.name.text = label.name
                tabBinding.type.text = label.type
                // Shimmer takes priority over selection: while isShimmer is set, every tab,
                // including the selected index, is painted with the animated colour.
                if (item.isShimmer) {
                    shimmerAnimator.add(context.playShimmer { value ->
                        val color = value.animatedValue as Int
                        tabBinding.root.background.overrideColor(color)
                        tabBinding.name.setTextColor(color)
                    })
                } else if (index == item.selected) {
                    tabBinding.name.setTextColor(R.color.black_common.asColor(context))
                    tabBinding.type.setTextColor(R.color.black_common.asColor(context))
                    tabBinding.root.background!!.let {
                        it.overrideColor(R.color.green.asColor(context))
                        it.overrideStroke(0.getDp(), R.color.grey_shape_3.asColor(context))
                    }
                } else {
                    tabBinding.name.setTextColor(R.color.label_secondary.asColor(context))
                    tabBinding.type.setTextColor(R.color.label_secondary.asColor(context))
                    tabBinding.root.background!!.let {
                        it.overrideColor(R.color.transparent.asColor(context))
                        it.overrideStroke(1.getDp(), R.color.grey_shape_3.asColor(context))
                    }
                }
                // The index is captured per tab, so the listener learns which label position was
                // tapped; the selection styling only changes when a new HomeTab is bound.
                tabBinding.root.setOnClickListener { interaction?.tabClicked(index) }
                // The styled binding root becomes the tab's custom view, replacing the default tab
                // content.
                binding.root.addTab(binding.root.newTab().apply { customView = tabBinding.root })
            }
            // Selection is posted to the view's message queue, so it runs after this bind has
            // finished adding all tabs rather than during the loop.
            binding.root.post {
                binding.root.getTabAt((item as HomeItem.HomeTab).selected)?.select()
            }
        }
    }

    /**
     * Section header with a title and an optional "see all" link; fonts, sizes and the forward
     * arrow are fixed once in init, and bind only changes text, visibility and shimmer state.
     */
    class LabelHolder(
        private val binding: BlocItemLabelBinding,
        private val interaction: HomeListener?
    ) :
        HomeHolder(binding.root) {


        private val context = binding.root.context
        private var shimmerAnimator: ValueAnimator? = null

        /**
         * Styling that never depends on the item is applied once per holder here, not on each
         * bind.
         */
        init {
            binding.root.setPadding(16.getDp())
            binding.labelText.typeface =
                ResourcesCompat.getFont(context, R.font.paralucent_semibold)
            binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.labelText.setTextColor(R.color.label_primary.asColor(context))
            binding.labelText.isAllCaps = false
            binding.labelIcon.isVisible = false
            binding.labelInfo.typeface =
                ResourcesCompat.getFont(context, R.font.omnes_medium)
            binding.labelInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.labelInfo.setTextColor(R.color.label_secondary.asColor(context))
            binding.labelInfo.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_nav_forward,
                0
            )
            TextViewCompat.setCompoundDrawableTintList(
                binding.labelInfo,
                ColorStateList.valueOf(
                    R.color.label_secondary.asColor(context)
                )
            )
            binding.labelInfo.gravity = Gravity.CENTER_VERTICAL
            binding.labelInfo.compoundDrawablePadding = 8.getDp()
            binding.labelInfo.isAllCaps = true
            // The click reads the HomeSeeAllType from the view's tag, which bind sets whenever it
            // shows the link; the link is hidden when there is no type, so the tag is present on
            // every visible link.
            binding.labelInfo.setOnClickListener { interaction?.seeAllClicked(it.tag as HomeSeeAllType) }
        }

        /**
         * Items that are not HomeLabel are ignored here rather than cast, so the views keep
         * whatever they showed before.
         */
        override fun bind(item: HomeItem) {
            if (item is HomeItem.HomeLabel) {
                binding.labelText.text = item.label
                // The link is shown only when seeAllType is present, and its text comes from
                // item.seeAll.
                when {
                    item.seeAllType == null -> {
                        binding.labelInfo.isVisible = false
                    }

                    item.seeAllType != null -> {
                        binding.labelInfo.isVisible = true
                        binding.labelInfo.text = item.seeAll
                        binding.labelInfo.tag = item.seeAllType
                    }
                }
                // The previous shimmer animator is cancelled before deciding the new state, so a
                // holder recycled from a shimmering label stops changing colour.
                shimmerAnimator?.cancel()
                // Shimmer mode turns both texts into rounded placeholder pills: text and
                // background get the same animated colour, so the words blend into the pill.
                if (item.isShimmer) {
                    binding.labelText.setBackgroundResource(R.drawable.bg_rounded)
                    binding.labelText.background.overrideCorners(81.getDpf())
                    binding.labelText.setPadding(16.getDp(), 12.getDp(), 16.getDp(), 12.getDp())
                    binding.labelInfo.setBackgroundResource(R.drawable.bg_rounded)
                    binding.labelInfo.background.overrideCorners(81.getDpf())
                    binding.labelInfo.setPadding(16.getDp(), 12.getDp(), 16.getDp(), 12.getDp())
                    // Each animation update recolours text, backgrounds and the icon tints
                    // together, so the whole header pulses as one block.
                    shimmerAnimator = context.playShimmer { value ->
                        val color = value.animatedValue as Int
                        binding.labelText.background.overrideColor(color)
                        binding.labelText.setTextColor(color)
                        binding.labelInfo.background.overrideColor(color)
                        binding.labelInfo.setTextColor(color)
                        TextViewCompat.setCompoundDrawableTintList(binding.labelInfo, ColorStateList.valueOf(color))
                        ImageViewCompat.setImageTintList(binding.labelIcon, ColorStateList.valueOf(color))
                    }
                } else {
                    // The non-shimmer branch undoes everything the shimmer branch set (background,
                    // padding, colours, tint), which a recycled holder needs because it may have
                    // shown a placeholder before.
                    binding.labelText.setBackgroundResource(0)
                    binding.labelText.setPadding(0.getDp())
                    binding.labelText.setTextColor(R.color.label_primary.asColor(context))
                    binding.labelInfo.setBackgroundResource(0)
                    binding.labelInfo.setPadding(0.getDp())
                    binding.labelInfo.setTextColor(R.color.label_secondary.asColor(context))
                    TextViewCompat.setCompoundDrawableTintList(
                        binding.labelInfo,
                        ColorStateList.valueOf(R.color.label_secondary.asColor(context))
                    )
                }
            }
        }
    }

    /**
     * Has no bind override, so the inflated layout is shown as is for every HomeNotification item.
     */
    class NotificationHolder(binding: ContactUpdateBlocBinding) :
        HomeHolder(binding.root)

    /**
     * Shows shortcut tiles in a three-column grid; each bind installs a new ShortcutItemAdapter
     * for the item's tiles.
     */
    class ShortcutHolder(
        private val binding: BlocRootHomeShortcutsBinding,
        private val interaction: HomeListener?
    ) :
        HomeHolder(binding.root) {

        /**
         * One decoration instance is created per holder, so it can be removed and added by
         * identity.
         */
        private val itemDecoration = AdaptiveSpacingItemDecoration(
            16.getDp()
        )

        init {
            // Layout manager and decoration are set once per holder, since they do not depend on
            // the bound item.
            val manager = GridLayoutManager(binding.list.context, 3)
            binding.list.layoutManager = manager
            // Removing before adding keeps the list from carrying two copies of this decoration.
            binding.list.removeItemDecoration(itemDecoration)
            binding.list.addItemDecoration(itemDecoration)
        }

        override fun bind(item: HomeItem) {
            item as HomeItem.HomeShortcut
            // A fresh inner adapter per bind means the grid always shows exactly item.items, with
            // no diffing between binds.
            binding.list.adapter = ShortcutItemAdapter(item.items, interaction)
        }

    }

    /**
     * Shared view factory for event blocks: addEventView turns one HomeEventItem into a newly
     * created View, and subclasses call it while rebuilding their card contents on each bind.
     */
    open class EventBaseHolder(
        itemView: View,
        private val interaction: HomeListener?,
        private val onContactCommunicationClickListener: ((view: View) -> Unit),
        private val onUserCommunicationClickListener: ((view: View) -> Unit),
    ) : HomeHolder(itemView) {

        /**
         * Context and inflater are taken from the holder's own view, so created views use its
         * theme.
         */
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)

        /**
         * Two corner transformations, one per radius, are created once and reused for every image
         * this holder loads.
         */
        private val roundTransformation4 = RoundedCornersTransformation(4.getDpf())
        private val roundTransformation8 = RoundedCornersTransformation(8.getDpf())

        /**
         * Every call builds a new, unattached View; the caller adds it to its layout. Nothing here
         * is recycled, so each bind creates all child views again.
         */
        fun addEventView(item: HomeEventItem): View {
            return when (item) {
                is HomeEventItem.EventSpaceItem -> {
                    // A spacer whose height comes from item.size through getSp, spanning the full
                    // width.
                    View(context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(MATCH_PARENT, item.size.getSp())
                    }
                }

                is HomeEventItem.EventLabelItem -> AppCompatTextView(context).apply {
                    // Label, description and time texts share the same 16 getDp side margins, so
                    // they line up with each other inside the card.
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    ).also {
                        it.marginStart = 16.getDp()
                        it.marginEnd = 16.getDp()
                    }
                    text = item.label
                    // Each generated text view receives a fresh view id from View.generateViewId.
                    id = View.generateViewId()
                    typeface = ResourcesCompat.getFont(context, R.font.omnes_semibold)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                }

                is HomeEventItem.EventDescriptionItem -> AppCompatTextView(context).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    ).also {
                        it.marginStart = 16.getDp()
                        it.marginEnd = 16.getDp()
                    }
                    text = item.label
                    id = View.generateViewId()
                    typeface = ResourcesCompat.getFont(context, R.font.omnes_regular)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                }

                is HomeEventItem.EventTimeItem -> AppCompatTextView(context).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    ).also {
                        it.marginStart = 16.getDp()
                        it.marginEnd = 16.getDp()
                    }
                    text = item.label
                    id = View.generateViewId()
                    typeface = ResourcesCompat.getFont(context, R.font.omnes_semibold)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(R.color.label_secondary.asColor(context))
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(8.getDp())
                    // The rounded drawable is set first so background is non-null for the
                    // overrides that follow; it gets a neutral fill, zero-width stroke and 8
                    // getDpf corners.
                    setBackgroundResource(R.drawable.bg_rounded)
                    background!!.let {
                        it.overrideColor(R.color.bg_classic.asColor(context))
                        it.overrideStroke(0.getDp(), R.color.grey_shape_2.asColor(context))
                        it.overrideCorners(8.getDpf())
                    }
                    // Timer icon at the start of the text, tinted with the same secondary colour
                    // as the text.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_timer, 0, 0, 0)
                    TextViewCompat.setCompoundDrawableTintList(
                        this,
                        ColorStateList.valueOf(R.color.label_secondary.asColor(context))
                    )
                    compoundDrawablePadding = 8.getDp()
                }

                is HomeEventItem.EventContactItem -> {
                    // Contact rows and user rows share the ItemContactActionsBinding layout; they
                    // differ only in which callbacks they call.
                    ItemContactActionsBinding.inflate(inflater).also { binding ->
                        binding.root.setOnClickListener { interaction?.eventContact(item.id) }
                        // The item is stored on the root so the communication callback, which
                        // receives only binding.root, can read it back from the tag.
                        binding.root.tag = item
                        // The actions button calls the contact communication callback with the row
                        // root, while a tap elsewhere on the row calls eventContact with the item
                        // id.
                        binding.actions.setOnClickListener { onContactCommunicationClickListener.invoke(binding.root) }
                        binding.labelTop.text = item.labelTop
                        when {
                            // Without a bottom label that line is hidden, so the row shows only
                            // labelTop.
                            item.labelBottom == null -> {
                                binding.labelBottom.isVisible =
                                    false
                            }

                            else -> {
                                binding.labelBottom.isVisible = true
                                binding.labelBottom.text = item.labelBottom
                            }
                        }
                        when {
                            // Disabled actions are greyed out (alpha 0.5, tertiary tint) and stop
                            // receiving clicks; enabled ones get full alpha and the primary tint.
                            item.actionsEnabled -> {
                                binding.actions.isEnabled = true
                                binding.actions.alpha = 1f
                                binding.actions.imageTintList =
                                    ColorStateList.valueOf(R.color.label_primary.asColor(itemView.context))
                            }

                            !item.actionsEnabled -> {
                                binding.actions.isEnabled = false
                                binding.actions.alpha = 0.5f
                                binding.actions.imageTintList =
                                    ColorStateList.valueOf(R.color.label_tertiary.asColor(itemView.context))
                            }
                        }
                    }.root
                }

                is HomeEventItem.EventUserItem -> {
                    // Same layout and rules as the contact row, but taps go to eventUser and the
                    // actions button to the user communication callback.
                    ItemContactActionsBinding.inflate(inflater).also { binding ->
                        binding.root.setOnClickListener { interaction?.eventUser(item.id) }
                        binding.root.tag = item
                        // The row root, whose tag is this item, is passed to the user
                        // communication callback.
                        binding.actions.setOnClickListener { onUserCommunicationClickListener.invoke(binding.root) }
                        binding.labelTop.text = item.labelTop
                        when {
                            item.labelBottom == null -> {
                                binding.labelBottom.isVisible =
                                    false
                            }

                            else -> {
                                binding.labelBottom.isVisible = true
                                binding.labelBottom.text = item.labelBottom
                            }
                        }
                        // Same enabled and disabled styling as the contact row, written as a when
                        // on the boolean.
                        when (item.actionsEnabled) {
                            true -> {
                                binding.actions.isEnabled = true
                                binding.actions.alpha = 1f
                                binding.actions.imageTintList =
                                    ColorStateList.valueOf(R.color.label_primary.asColor(itemView.context))
                            }

                            false -> {
                                binding.actions.isEnabled = false
                                binding.actions.alpha = 0.5f
                                binding.actions.imageTintList =
                                    ColorStateList.valueOf(R.color.label_tertiary.asColor(itemView.context))
                            }
                        }
                    }.root
                }

                is HomeEventItem.EventExpandItem -> {
                    // Used as an expression without else, so this when covers every
                    // HomeEventExpandItemType value; both branches produce a binding whose root is
                    // returned below.
                    val binding = when (item.type) {
                        HomeEventExpandItemType.CONTACT -> {
                            BlocItemExpandGuestBinding.inflate(inflater).also {
                                // The avatar picks a single-contact icon when counter is below 2
                                // and a double icon otherwise: counter 1 shows the simple one,
                                // counter 2 or more the double one.
                                it.expandAvatar.setImageResource(
                                    if (item.counter < 2) R.drawable.ic_event_contact_simple else R.drawable.ic_event_contact_double
                                )
                                it.expandNumber.text = item.labelNumber
                                it.expandLabel.text = item.label
                                it.expandIcon.setImageResource(
                                    if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                                )
                            }
                        }

                        HomeEventExpandItemType.PRODUCT -> {
                            BlocItemExpandProductBinding.inflate(inflater).also {
                                it.expandNumber.text = item.labelNumber
                                it.expandLabel.text = item.label
                                it.expandIcon.setImageResource(
                                    if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                                )
                                // With counter below 2 only the first picture shows; for example
                                // counter 1 hides the mask and second picture, while counter 3
                                // shows both pictures with the mask between them.
                                if (item.counter < 2) {
                                    it.expandPictureMask.isVisible = false
                                    it.expandPicture2.isVisible = false
                                    it.expandPicture1.load(item.picture1) {
                                        error(R.drawable.ic_placeholder)
                                        transformations(roundTransformation4)
                                    }
                                } else {
                                    // Mask and second picture are shown explicitly again because a
                                    // product block uses the same layout for both counts.
                                    it.expandPictureMask.isVisible = true
                                    it.expandPicture2.isVisible = true
                                    it.expandPicture1.load(item.picture1) {
                                        error(R.drawable.ic_placeholder)
                                        transformations(roundTransformation4)
                                    }
                                    // The mask drawable gets an inverse fill with 2 getDpf
                                    // corners, giving a bordered frame for the two-picture stack.
                                    it.expandPictureMask.background!!.apply {
                                        overrideColor(R.color.bg_classic_inverse.asColor(context))
                                        overrideStroke(
                                            0.getDp(),
                                            R.color.grey_shape_2.asColor(context)
                                        )
                                        overrideCorners(2.getDpf())
                                    }
                                    it.expandPicture2.load(item.picture2) {
                                        error(R.drawable.ic_placeholder)
                                        transformations(roundTransformation4)
                                    }
                                }
                            }
                        }
                    }
                    // Whichever binding was built, a tap on its root calls expandClicked with this
                    // item.
                    binding.root.setOnClickListener { interaction?.expandClicked(item) }
                    binding.root
                }

                is HomeEventItem.EventProductItem -> {
                    // Product card: texts come from the item, and the picture and star row are
                    // filled below.
                    BlocItemProductStarsBinding.inflate(inflater).also {
                        it.root.setOnClickListener { interaction?.eventProduct(item.id) }
                        it.productTitle.text = item.title
                        it.productRef.text = item.ref
                        it.productStep.text = item.status
                        it.productPrice.text = item.price

                        // An empty pictureUrl loads the placeholder drawable directly, so the card
                        // still shows a rounded image.
                        if (item.pictureUrl.isEmpty()) {
                            it.productPicture.load(R.drawable.ic_placeholder) {
                                transformations(roundTransformation8)
                            }
                        } else {
                            it.productPicture.load(item.pictureUrl) {
                                transformations(roundTransformation8)
                            }
                        }

                        // The star row is cleared before stars are added, so it holds exactly
                        // maxStars icons.
                        it.productStars.removeAllViews()
                        (0 until item.maxStars).forEach { i ->
                            val imageView = AppCompatImageView(context).apply {
                                // Stars with index below item.stars are active and the rest
                                // inactive; for example maxStars 5 and stars 3 give indices 0 to 2
                                // active and 3 to 4 inactive, and with maxStars 0 no star is
                                // drawn.
                                if (i < item.stars) {
                                    setImageResource(R.drawable.ic_star_active)
                                    imageTintList =
                                        ColorStateList.valueOf(R.color.label_primary.asColor(context))
                                } else {
                                    setImageResource(R.drawable.ic_star_inactive)
                                    imageTintList =
                                        ColorStateList.valueOf(R.color.label_tertiary.asColor(context))
                                }
                            }
                            // Each star has a 4 getDp end margin to separate it from the next one.
                            it.productStars.addView(
                                imageView,
                                LinearLayoutCompat.LayoutParams(
                                    WRAP_CONTENT,
                                    WRAP_CONTENT
                                ).also { view ->
                                    view.marginEnd = 4.getDp()
                                })
                        }
                    }.root
                }
            }
        }
    }

    /**
     * One event card: its layout is rebuilt from item.events on each bind, and a tap on the card
     * reports the event id.
     */
    class EventsHolder(
        private val binding: BlocRootHomeEventsBinding,
        interaction: HomeListener?,
        onContactCommunicationClickListener: ((view: View) -> Unit),
        onUserCommunicationClickListener: ((view: View) -> Unit),
    ) :
        EventBaseHolder(
            binding.root,
            interaction,
            onContactCommunicationClickListener,
            onUserCommunicationClickListener
        ) {

        /**
         * Set once; the listener reads the event id from the root's tag, which every bind
         * refreshes, so a recycled card reports its current event.
         */
        init {
            binding.root.setOnClickListener { view ->
                interaction?.eventEdition(view.tag as Int)
            }
        }

        override fun bind(item: HomeItem) {
            item as HomeItem.HomeEvents
            // The tag must be an Int, since the click listener in init casts it back to Int.
            binding.root.tag = item.eventId
            // Old child views are removed before the new ones are added, because addEventView
            // always creates new views; without this, rebinding would duplicate the card's
            // contents.
            binding.blocCardLayout.removeAllViews()
            binding.blocCardLayout.dividerDrawable = null
            binding.blocCardLayout.dividerPadding = 0
            // displayBlend renders the card contents at half opacity; otherwise they are fully
            // opaque.
            binding.blocCardLayout.alpha = when {
                item.displayBlend -> 0.5f
                else -> 1f
            }
            item.events.forEach { event ->
                binding.blocCardLayout.addView(addEventView(event))
            }
        }
    }

    /**
     * Shows a "today" header followed by one card per event group in item.listEvents, each card
     * built the same way EventsHolder builds its own.
     */
    class EventsTodayHolder(
        private val binding: BlocRootHomeEventsTodayBinding,
        private val interaction: HomeListener?,
        private val onContactCommunicationClickListener: ((view: View) -> Unit),
        private val onUserCommunicationClickListener: ((view: View) -> Unit),
    ) :
        EventBaseHolder(
            binding.root,
            interaction,
            onContactCommunicationClickListener,
            onUserCommunicationClickListener
        ) {

        /**
         * Each entry of listEvents is cast to HomeEvents, so that list must hold only that type.
         */
        override fun bind(item: HomeItem) {
            item as HomeItem.HomeEventsToday
            binding.today.text = item.todayLabel
            // Keeps the first child and removes every child after it, which drops the cards and
            // spacers from the previous bind before new ones are added.
            binding.root.removeViews(1, binding.root.childCount - 1)
            binding.root.dividerDrawable = null
            binding.root.dividerPadding = 16.getDp()
            // Every event group gets its own inflated card with its own click listener and tag,
            // because these cards are not RecyclerView holders.
            item.listEvents.forEachIndexed { index, homeItem ->
                homeItem as HomeItem.HomeEvents
                val b = BlocRootHomeEventsBinding.inflate(LayoutInflater.from(itemView.context))
                // The same tag-and-cast contract as EventsHolder: eventId is stored on the card
                // and read back as Int on click.
                b.root.tag = homeItem.eventId
                b.root.setOnClickListener { view ->
                    interaction?.eventEdition(view.tag as Int)
                }
                b.blocCardLayout.removeAllViews()
                b.blocCardLayout.dividerDrawable = null
                b.blocCardLayout.dividerPadding = 0
                homeItem.events.forEach { event ->
                    b.blocCardLayout.addView(addEventView(event))
                }
                // Each card is inset by 16 getDp on both sides within the today block.
                val params = LinearLayoutCompat.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                ).also {
                    it.marginStart = 16.getDp()
                    it.marginEnd = 16.getDp()
                }
                when {
                    // A 10 getDp spacer goes before every card except the first; three groups give
                    // card, spacer, card, spacer, card.
                    index > 0 -> {
                        binding.root.addView(
                            View(itemView.context),
                            ViewGroup.LayoutParams(MATCH_PARENT, 10.getDp())
                        )
                    }
                }
                binding.root.addView(b.root, params)
            }
        }
    }

    /**
     * News card whose layout is rebuilt from item.news on each bind; while the item is shimmering,
     * the card's background pulses and its contents are hidden.
     */
    class NewsHolder(
        private val binding: BlocRootCardBinding,
        internal val interaction: HomeListener? = null
    ) :
        HomeHolder(binding.root) {

        private val context = binding.root.context
        private val inflater = LayoutInflater.from(context)

        private var shimmerAnimator: ValueAnimator? = null

        /**
         * The layout's original card colour is saved at construction so it can be restored after
         * shimmer has overwritten it.
         */
        private val cardColor = binding.root.cardBackgroundColor
        /**
         * Transformations are created once per holder and shared by every image load in
         * createBlocView.
         */
        private val roundTransformation = RoundedCornersTransformation(8.getDpf())
        private val circleCropTransformation = CircleCropTransformation()

        override fun bind(item: HomeItem) {

            item as HomeItem.HomeNews
            // Any running shimmer is stopped first, so a recycled card stops flashing as soon as
            // real content arrives.
            shimmerAnimator?.cancel()
            println("lifecycle NewsHolder news: ${item.news.size} isShimmer: ${item.isShimmer}")
            if (item.isShimmer) {
                // isInvisible keeps the content's space, so the card keeps its size while only its
                // background animates.
                binding.blocCardLayout.isInvisible = true
                shimmerAnimator = context.playShimmer { value ->
                    val color = value.animatedValue as Int
                    binding.root.setCardBackgroundColor(color)
                }
            } else {
                // Leaving shimmer means showing the content and restoring the saved card colour
                // before the blocks are rebuilt.
                binding.blocCardLayout.isVisible = true
                binding.root.setCardBackgroundColor(cardColor)
                // Old block views are removed before new ones are added; each bind creates every
                // view again through createBlocView.
                binding.blocCardLayout.removeAllViews()
                item.news.forEach { bloc ->
                    binding.blocCardLayout.addView(createBlocView(bloc))
                }
            }
        }

        /**
         * Maps one HomeNewsItem to a newly created view; subclasses not handled below get an empty
         * View.
         */
        private fun createBlocView(item: HomeNewsItem): View {
            return when (item) {
                is HomeNewsItem.HomeNewsExpandItem -> {
                    NewsBlocItemExpandBinding.inflate(inflater).let { b ->
                        b.label.text = item.label
                        // The counter is shown as its decimal text.
                        b.counter.text = item.counter.toString()
                        b.icon.setImageResource(
                            if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                        )
                        // A tap reports this expand item, and the arrow icon follows item.isOpen.
                        b.root.setOnClickListener { interaction?.expandClicked(item) }
                        b.root
                    }
                }

                is HomeNewsItem.HomeNewsTimeTypeItem -> {
                    NewsBlocItemTimeTypeBinding.inflate(inflater).let { b ->
                        when (item.type) {
                            // Each known status type picks a background colour and matching text
                            // colour for the type label and date; new products use white text, the
                            // others dark text.
                            HomeNewsStatusType.PRICE_REDUCTION -> {
                                b.root.setBackgroundColor(R.color.purple.asColor(context))
                                b.type.setTextColor(R.color.black_common.asColor(context))
                                b.dat.setTextColor(R.color.black_common.asColor(context))
                            }

                            HomeNewsStatusType.WITHDRAWN_PRODUCT -> {
                                b.root.setBackgroundColor(R.color.red.asColor(context))
                                b.type.setTextColor(R.color.black_common.asColor(context))
                                b.dat.setTextColor(R.color.black_common.asColor(context))
                            }

                            HomeNewsStatusType.UPDATED_PRODUCT -> {
                                b.root.setBackgroundColor(R.color.blue.asColor(context))
                                b.type.setTextColor(R.color.black_common.asColor(context))
                                b.dat.setTextColor(R.color.black_common.asColor(context))
                            }

                            HomeNewsStatusType.NEW_PRODUCT -> {
                                b.root.setBackgroundColor(R.color.green2.asColor(context))
                                b.type.setTextColor(R.color.white_common.asColor(context))
                                b.dat.setTextColor(R.color.white_common.asColor(context))
                            }

                            else -> {
                                // Any other status type uses a grey background with the
                                // home_news_label_type text colour.
                                b.root.setBackgroundColor(R.color.grey_shape_3.asColor(context))
                                b.type.setTextColor(R.color.home_news_label_type.asColor(context))
                                b.dat.setTextColor(R.color.home_news_label_type.asColor(context))

                            }
                        }
                        b.type.text = item.label
                        b.dat.text = item.dat
                        b.root
                    }
                }

                is HomeNewsItem.HomeNewsUserItem -> {
                    NewsBlocItemUserBinding.inflate(inflater).let { b ->
                        b.name.text = item.name
                        b.agency.text = item.agency
                        // The avatar shows a stroke placeholder while loading or on error, cropped
                        // to a circle.
                        b.picture.load(item.pictureUrl) {
                            placeholder(R.drawable.ic_avatar_stroke)
                            error(R.drawable.ic_avatar_stroke)
                            transformations(circleCropTransformation)
                        }
                        b.root.setOnClickListener { interaction?.newsClicked(item) }
                        b.root
                    }
                }

                is HomeNewsItem.HomeNewsProductItem -> {
                    BlocItemProgramBinding.inflate(inflater).let { b ->
                        b.programPicture.background = null
                        // The picture's own background is cleared and the image is loaded with 8
                        // getDpf rounded corners, using the placeholder while loading and on
                        // error.
                        b.programPicture.load(item.pictureUrl) {
                            placeholder(R.drawable.ic_placeholder)
                            error(R.drawable.ic_placeholder)
                            transformations(roundTransformation)
                        }
                        b.programTitle.text = item.title
                        b.programRef.text = item.ref
                        b.programStep.text = item.status
                        b.programPrice.text = item.price
                        // The root background is cleared as well, and a tap reports the item
                        // through newsClicked.
                        b.root.background = null
                        b.root.setOnClickListener { interaction?.newsClicked(item) }
                        b.root
                    }
                }

                is HomeNewsItem.HomeNewsCommentItem -> {
                    NewsBlocItemCommentBinding.inflate(inflater).let { b ->
                        b.picture.load(item.pictureUrl) {
                            placeholder(R.drawable.ic_avatar_stroke)
                            error(R.drawable.ic_avatar_stroke)
                            transformations(circleCropTransformation)
                        }
                        b.dat.text = item.dat
                        // The remove button keeps its space when hidden, so rows with and without
                        // removal line up.
                        b.remove.isInvisible = !item.removeEnabled
                        b.author.text = item.author
                        b.description.text = item.description
                        b.remove.setOnClickListener { interaction?.deleteComment(item) }
                        b.remove.setOnClickListener { interaction?.deleteComment(item) }
                        b.root
                    }
                }

                is HomeNewsItem.HomeNewsEditCommentItem -> {
                    // Comment editor: the send button and input field are styled here, and the
                    // field is pre-filled from the item.
                    NewsBlocItemEditCommentBinding.inflate(inflater).let { b ->
                        b.send.background!!.let {
                            it.overrideColor(R.color.green.asColor(context))
                            it.overrideStroke(
                                0.getDp(),
                                R.color.label_primary.asColor(context)
                            )
                            it.overrideCorners(6.getDpf())
                        }
                        // The send button starts invisible each time the view is built.
                        b.send.isInvisible = true
                        // The message is read from the field when send is tapped, not when the
                        // view is built.
                        b.send.setOnClickListener {
                            interaction?.postComment(
                                item,
                                b.edition.text.toString()
                            )
                        }
                        // The input field gets a transparent fill with a 1 getDp primary-coloured
                        // stroke and 8 getDpf corners.
                        b.edition.background!!.let {
                            it.overrideColor(R.color.transparent.asColor(context))
                            it.overrideStroke(
                                1.getDp(),
                                R.color.label_primary.asColor(context)
                            )
                            it.overrideCorners(8.getDpf())
                        }
                        b.edition.hint = item.placeholder
                        b.edition.setText(item.text)
                        // The listener is built from the binding, this holder and the item, so it
                        // can reach the field, the send button and the holder's interaction.
                        b.edition.setListener(HomeAdapterNewsHolderCreateBlocViewClosure12x3x2(b, this, item))
                        b.root
                    }
                }

                is HomeNewsItem.HomeNewsDescriptionItem -> AppCompatTextView(context).apply {
                    // Plain description text: full width, 1.2 line spacing multiplier, 16 getDp
                    // padding on all sides.
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    )
                    setLineSpacing(0f, 1.2f)
                    text = item.label
                    id = View.generateViewId()
                    typeface = ResourcesCompat.getFont(context, R.font.omnes_regular)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    setTextColor(R.color.label_primary.asColor(context))
                    setPadding(16.getDp())

                }

                is HomeNewsItem.HomeNewsRequestItem -> {
                    // Request summary; the text fields are filled straight from the item.
                    NewsBlocItemRequestBinding.inflate(inflater).let { b ->
                        b.contact.text = item.contact
                        b.agency.text = item.agency
                        b.description.text = item.description
                        b.price.text = item.price
                        b.userDate.text = item.userDate
                        b.crossingCntCompany.text = item.crossingCntCompany
                        b.crossingCntCompanyAll.text = item.crossingCntCompanyAll
                        // The crossing block is shown only when crossingCntCompany is non-null.
                        when {
                            item.crossingCntCompany == null -> {
                                b.crossing.isVisible = false
                            }

                            else -> {
                                b.crossing.isVisible = true
                            }

                        }
                        b.status.text = item.status.value
                        // Each known status type gets its own start icon and text colour; any
                        // other type keeps the layout's default look.
                        when (item.status.type) {
                            RequestStatusType.INACTIVE -> {
                                b.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_delete,
                                    0,
                                    0,
                                    0)
                                b.status.setTextColor(R.color.label_secondary.asColor(context))
                            }

                            RequestStatusType.ACTIVE -> {
                                b.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle,
                                    0,
                                    0,
                                    0)
                                b.status.setTextColor(R.color.green.asColor(context))
                            }

                            RequestStatusType.INCOMPLETE -> {
                                b.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert,
                                    0,
                                    0,
                                    0)
                                b.status.setTextColor(R.color.red.asColor(context))
                            }

                            else -> {
                            }
                        }
                        // The user name row and bottom separator are hidden and the top separator
                        // shown, fixing one layout for every request in the news feed.
                        b.userName.isVisible = false
                        b.separatorTop.isVisible = true
                        b.separatorBottom.isInvisible = true
                        // AndroidAppInjection.createFlowLayout fills the features container from
                        // item.features.
                        AndroidAppInjection.createFlowLayout(b.features, item.features)
                        b.root.setOnClickListener { interaction?.newsClicked(item) }
                        b.root
                    }
                }

                else -> View(context)
            }
        }
    }

    /**
     * Callbacks through which holders report user actions; the adapter may hold null, and every
     * call site uses a safe call.
     */
    interface HomeListener {

        /**
         * Receives the tab's position in HomeTab.labels.
         */
        fun tabClicked(index: Int)

        /**
         * Receives the HomeSeeAllType taken from the tapped link's tag.
         */
        fun seeAllClicked(type: HomeSeeAllType)

        /**
         * Called only from a loaded shortcut tile, never while it is shimmering or loading.
         */
        fun shortcutClicked(item: HomeShortcutItem)

        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)

        fun editTextChanged(item: HomeNewsItem.HomeNewsEditCommentItem, value: String)

        /**
         * Two overloads, one for news expand rows and one for event expand rows; Kotlin picks one
         * by the argument's static type.
         */
        fun expandClicked(item: HomeNewsItem.HomeNewsExpandItem)

        fun expandClicked(item: HomeEventItem.EventExpandItem)

        /**
         * Receives the edit item and the text typed at the moment send was tapped.
         */
        fun postComment(item: HomeNewsItem.HomeNewsEditCommentItem, message: String)

        fun deleteComment(item: HomeNewsItem.HomeNewsCommentItem)

        /**
         * Shared by user, product and request news rows.
         */
        fun newsClicked(item: HomeNewsItem)

        /**
         * Receives the eventId stored in an event card's tag.
         */
        fun eventEdition(calendarId: Int)

        fun eventContact(contactId: Int)

        fun eventUser(userId: Int)

        fun eventProduct(productId: Int)
    }

    /**
     * View-type ids shared by getItemViewType and onCreateViewHolder; each value must be unique.
     */
    companion object {
        const val SPACE = 0
        const val EMPTY = 1
        const val LABEL = 2
        const val SHORTCUT = 3
        const val NOTIFICATION = 4
        const val EVENTS = 5
        const val EVENTS_TODAY = 6
        const val TAB = 7
        const val NEWS = 8
    }

    /**
     * Grid adapter for shortcut tiles over a fixed list; a new instance is created per
     * ShortcutHolder bind instead of updating this one.
     */
    class ShortcutItemAdapter(
        private val list: List<HomeShortcutItem>,
        private val interaction: HomeListener?
    ) : RecyclerView.Adapter<ShortcutItemAdapter.ShortcutItemHolder>() {

        /**
         * The count always matches the list given at construction, since the list is never
         * replaced.
         */
        override fun getItemCount(): Int = list.size

        /**
         * Every viewType yields a HomeShortcutViewHolder, since all tiles share one layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutItemHolder {
            HomeItemShortcutBinding.inflate(
                LayoutInflater.from(parent.context)
            ).let { b ->
                return HomeShortcutViewHolder(b, interaction)
            }
        }

        override fun onBindViewHolder(holder: ShortcutItemHolder, position: Int) {
            holder.bind(list[position])
        }

        /**
         * Base type for tile holders; the default bind does nothing.
         */
        open class ShortcutItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            open fun bind(item: HomeShortcutItem) {}
        }

        /**
         * Shortcut tile with three states: shimmer placeholder, loading with a looping progress
         * bar, and loaded with counter, icon and coloured dot.
         */
        class HomeShortcutViewHolder(
            private val binding: HomeItemShortcutBinding,
            private val interaction: HomeListener?
        ) : ShortcutItemHolder(binding.root) {

            private val context = itemView.context

            /**
             * Both animators are kept so the next bind can stop them before the holder shows
             * another tile.
             */
            private var shimmerAnimator: ValueAnimator? = null
            private var progressAnimator: ValueAnimator? = null
            /**
             * The layout's original card colour, saved so it can be restored after shimmer.
             */
            private val cardColor = binding.root.cardBackgroundColor

            override fun bind(item: HomeShortcutItem) {
                // Cancelling both animators first stops a recycled holder from animating colours
                // or progress for a tile it no longer shows.
                shimmerAnimator?.cancel()
                progressAnimator?.cancel()
                with(binding) {
                    when {
                        item.isShimmer -> {
                            // The content stays invisible but keeps its space, so the tile keeps
                            // its size while only the card background pulses.
                            constraintRoot.isInvisible = true
                            shimmerAnimator = context.playShimmer { value ->
                                val color = value.animatedValue as Int
                                binding.root.setCardBackgroundColor(color)
                            }
                        }

                        else -> {
                            // Leaving shimmer restores the content and the saved card colour
                            // before text and icon are set.
                            constraintRoot.isVisible = true
                            binding.root.setCardBackgroundColor(cardColor)
                            counter.text = item.counter
                            label.text = item.label
                            // Each shortcut type picks its own icon; a type not listed here keeps
                            // the previous icon.
                            when (item.type) {
                                HomeShortcutType.LEADS -> {
                                    icon.setImageResource(R.drawable.shortcut_prospect)
                                }

                                HomeShortcutType.REQUESTS -> {
                                    icon.setImageResource(R.drawable.shortcut_request)
                                }

                                HomeShortcutType.PRODUCTS -> {
                                    icon.setImageResource(R.drawable.shortcut_product)
                                }

                                HomeShortcutType.AGREEMENTS -> {
                                    icon.setImageResource(R.drawable.shortcut_agreement)
                                }

                                HomeShortcutType.CONTACT -> {
                                    icon.setImageResource(R.drawable.shortcut_contact)
                                }

                                HomeShortcutType.USER -> {
                                    icon.setImageResource(R.drawable.shortcut_user)
                                }

                                HomeShortcutType.AGENCY -> {
                                    icon.setImageResource(R.drawable.shortcut_agency)
                                }
                            }
                            when {
                                // While loading, the counter is hidden and the progress bar runs
                                // instead.
                                item.isLoading -> {
                                    progress.isVisible = true
                                    counter.isInvisible = true
                                    // Animates progress from 0 to 100 in 1000 ms and restarts
                                    // forever; only the cancel at the next bind stops it.
                                    progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                                        duration = 1000L
                                        repeatCount = ValueAnimator.INFINITE
                                        repeatMode = ValueAnimator.RESTART
                                        addUpdateListener { value ->
                                            val v = value.animatedValue as Int
                                            progress.progress = v
                                        }
                                        start()
                                    }
                                    // The dot is grey while loading, whatever colour the item
                                    // carries.
                                    point.setBackgroundColor(R.color.home_grey.asColor(context))
                                }

                                else -> {
                                    // The counter replaces the progress bar, and the dot takes the
                                    // item's colour.
                                    progress.isInvisible = true
                                    counter.isVisible = true

                                    // As a when expression without else, this covers every
                                    // HomeShortcutColor value, each mapped to its colour resource.
                                    point.setBackgroundColor(
                                        when (item.color) {
                                            HomeShortcutColor.RED -> R.color.red.asColor(context)

                                            HomeShortcutColor.GREEN -> R.color.green.asColor(context)

                                            HomeShortcutColor.GREY -> R.color.home_grey.asColor(context)

                                            HomeShortcutColor.ORANGE -> R.color.orange.asColor(context)
                                        }
                                    )
                                    // The click listener is set only in this loaded branch, so
                                    // tapping reports the item only once it is no longer
                                    // shimmering or loading.
                                    binding.root.setOnClickListener {
                                        interaction?.shortcutClicked(item)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
