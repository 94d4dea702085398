/*
 * Shows the bottom-sheet action blocs in a RecyclerView. Each bloc becomes one card: an optional
 * title above a vertical layout holding one view per item. The holder rebuilds that layout on
 * every bind and picks, per item, a sort row, a full-width button, a label-and-counter row or a
 * standard row with icon. Taps go to the callback matching the row kind. The sort and order given
 * to the adapter are handed unchanged to every holder, and having both set switches all rows into
 * sort mode.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemButtonBinding
import com.cynelia.app.android.databinding.BlocItemDoubleTextBinding
import com.cynelia.app.android.databinding.BottomActionItemBinding
import com.cynelia.app.android.databinding.BottomActionLineBinding
import com.cynelia.app.android.databinding.ProductSortLineBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.BottomActionType
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ContactsAction
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.general.bottomAction.HistoricEdition
import com.cynelia.app.models.general.bottomAction.HomeShortcuts
import com.cynelia.app.models.general.bottomAction.ProductDetail
import com.cynelia.app.models.general.bottomAction.ProductEditionMedia

// T generic to manage many kind of bottom action
class BottomAdapter<T : BottomActionType>(
    private val actionsCallbacks: BottomActionsFragment.ActionsCallback<T>? = null,
    private val productSortCallbacks: BottomActionsFragment.ProductSortCallback<T>? = null,
    private val radioCallbacks: BottomActionsFragment.RadioCallback<T>? = null,
    private val sort: T? = null,
    private val order: BottomSortType? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the adapter: setData appends to it, while setNewData replaces its contents
     * in place.
     */
    private var mData: MutableList<BottomActionBloc<T>> = mutableListOf()

    fun setData(newList: List<BottomActionBloc<T>>) {
        // Appends instead of replacing, so calling setData twice shows both lists one after the
        // other, and the whole list is redrawn with no animations.
        mData.addAll(newList)
        notifyDataSetChanged()
    }

    fun setNewData(newData: List<BottomActionBloc<T>>) {
        // The diff must run before mData is cleared, because BottomDiffUtil is given the mData
        // list itself as its old list and reads it during this synchronous call; clearing first
        // would make the old list look empty.
        val result = DiffUtil.calculateDiff(
            BottomItemViewHolder.BottomDiffUtil(
                mData,
                newData,
            ),
        )
        mData.clear()
        mData.addAll(newData)
        // Dispatched only after mData holds newData, so getItemCount already reports the new size
        // when RecyclerView applies the insert and remove events.
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = mData.size

    /**
     * There is only one view type, so viewType is ignored and every bloc gets the same card
     * layout; the row kinds are decided later, inside bindData.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BottomActionItemBinding.inflate(inflater, parent, false)
        return BottomItemViewHolder(
            binding,
            actionsCallbacks,
            productSortCallbacks,
            radioCallbacks,
            sort,
            order,
        )
    }

    /**
     * The cast holds because onCreateViewHolder returns only BottomItemViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as BottomItemViewHolder<T>).bindData(mData[position])

    /**
     * Holds a copy of the adapter's callbacks and sort state, because every row view it builds
     * needs them to set its colors and click handlers.
     */
    class BottomItemViewHolder<T : BottomActionType>(
        private val binding: BottomActionItemBinding,
        private val actionsCallbacks: BottomActionsFragment.ActionsCallback<T>? = null,
        private val productSortCallbacks: BottomActionsFragment.ProductSortCallback<T>? = null,
        private val radioCallbacks: BottomActionsFragment.RadioCallback<T>? = null,
        private val sort: T? = null,
        private val order: BottomSortType? = null,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context

        // Rebuilds the card from scratch on each bind, so a recycled holder shows nothing left
        // over from the bloc it showed before.
        fun bindData(bloc: BottomActionBloc<T>) {
            // check if title is not empty
            if (bloc.title.isEmpty())
                binding.actionsTitle.visibility = View.GONE
            else {
                binding.actionsTitle.visibility = View.VISIBLE
                binding.actionsTitle.text = bloc.title
            }
            // parse items
            binding.actionsLinear.removeAllViews()
            // The children were removed just above because recycled cards still hold the rows of
            // their previous bloc; without that, rows would pile up on each rebind.
            bloc.listItems.forEach {
                // Mode is chosen once for the whole adapter: when both sort and order are set,
                // every item, buttons included, becomes a sort row; otherwise addLine decides per
                // item.
                binding.actionsLinear.addView(
                    if (sort != null && order != null) addLineSortOrder(it)
                    else addLine(it),
                )
            }
            // background reset
            if (binding.actionsLinear.childCount == 1 && bloc.listItems[0].isButton) {
                // Only a card whose single row is a button loses its background, e.g. one item
                // with isButton true gives childCount 1 and the button stands alone. This branch
                // only clears the background; nothing here sets it again for later blocs.
                binding.actionsLinear.background = null
            }
        }

        // Builds a row with a title and two arrow icons, one for ascending and one for descending;
        // the row's value string decides whether it is highlighted.
        private fun addLineSortOrder(lineItem: BottomActionItem<T>): View {
            val binding = ProductSortLineBinding.inflate(LayoutInflater.from(context))
            binding.productSortTitle.text = lineItem.label
            // sort color
            if (lineItem.value == "selected") {
                // The item whose value equals "selected" is the current sort field. Its title goes
                // primary, and the arrow matching the adapter's fixed order turns green. Any other
                // order value keeps the layout's own colors.
                when (order) {
                    BottomSortType.DESCENDING -> {
                        binding.productSortTitle.setTextColor(asColor(R.color.label_primary, context))
                        binding.productSortAsc.setColorFilter(asColor(R.color.label_secondary, context))
                        binding.productSortDesc.setColorFilter(asColor(R.color.green, context))
                    }
                    BottomSortType.ASCENDING -> {
                        binding.productSortTitle.setTextColor(asColor(R.color.label_primary, context))
                        binding.productSortAsc.setColorFilter(asColor(R.color.green, context))
                        binding.productSortDesc.setColorFilter(asColor(R.color.label_secondary, context))
                    }
                    else -> {
                    }
                }
            } else {
                // Every other row is dimmed, so exactly the rows marked "selected" show a green
                // arrow.
                binding.productSortTitle.setTextColor(asColor(R.color.label_secondary, context))
                binding.productSortAsc.setColorFilter(asColor(R.color.label_secondary, context))
                binding.productSortDesc.setColorFilter(asColor(R.color.label_secondary, context))
            }
            // callbacks
            binding.productSortDesc.setOnClickListener {
                // Reports the tapped item type and direction. The highlight comes from the
                // constructor's order and the item's value, so a tap does not by itself recolor
                // this row.
                productSortCallbacks?.onActionsClickLine(
                    lineItem.type,
                    BottomSortType.DESCENDING,
                )
            }
            binding.productSortAsc.setOnClickListener {
                productSortCallbacks?.onActionsClickLine(
                    lineItem.type,
                    BottomSortType.ASCENDING,
                )
            }
            return binding.root
        }

        // Priority is button first, then counter, then standard row. For example, an item with
        // isButton true and a non-empty counter still renders as a button.
        private fun addLine(lineItem: BottomActionItem<T>): View {
            return if (lineItem.isButton)
                addLineButton(lineItem)
            else if (lineItem.counter.isNotNullOrEmpty())
                addLineCounter(lineItem)
            else {
                val binding = BottomActionLineBinding.inflate(LayoutInflater.from(context))
                binding.labelTop.text = lineItem.label
                // A null labelBottom hides the second line. Any non-null text, even an empty one,
                // shows it and adds 13dp of vertical padding above and below.
                if (lineItem.labelBottom == null)
                    binding.labelBottom.visibility = View.GONE
                else {
                    binding.labelBottom.visibility = View.VISIBLE
                    binding.labelBottom.text = lineItem.labelBottom
                    binding.root.setPadding(0, getDp(13), 0, getDp(13))
                }
                // A disabled row is drawn at half opacity. As a disabled view, the root ignores
                // taps, so the click listener set below does not fire from touch.
                if (lineItem.isEnabled) {
                    binding.root.isEnabled = true
                    binding.root.alpha = 1f
                } else if (!lineItem.isEnabled) {
                    binding.root.isEnabled = false
                    binding.root.alpha = 0.5f
                }
                // Red wins over disabled. A red, disabled item gets a red icon and red text but
                // still half opacity; only non-red disabled items fall back to the tertiary color.
                val labelIconColor = if (lineItem.isRed) asColor(R.color.red, context)
                else if (!lineItem.isEnabled) asColor(R.color.label_tertiary, context)
                else asColor(R.color.label_primary, context)

                // The first color is for labelTop and the second for labelBottom; only enabled,
                // non-red rows give the two lines different shades.
                val (labelTextColor1, labelTextColor2) = if (lineItem.isRed) Pair(
                    asColor(R.color.red, context),
                    asColor(R.color.red, context),
                )
                else if (lineItem.isEnabled) Pair(
                    asColor(R.color.label_primary, context),
                    asColor(R.color.label_secondary, context),
                )
                else Pair(
                    asColor(R.color.label_tertiary, context),
                    asColor(R.color.label_tertiary, context),
                )
                // One tint is shared by both labels' compound drawables and the trailing image, so
                // all icons on a row follow the same red, disabled or normal color.
                TextViewCompat.setCompoundDrawableTintList(binding.labelTop, ColorStateList.valueOf(labelIconColor))
                binding.labelTop.setTextColor(labelTextColor1)
                TextViewCompat.setCompoundDrawableTintList(binding.labelBottom, ColorStateList.valueOf(labelIconColor))
                binding.labelBottom.setTextColor(labelTextColor2)
                binding.actions.imageTintList = ColorStateList.valueOf(labelIconColor)
                // getIcon returns null for types with no mapped icon, which leaves the trailing
                // image empty.
                binding.actions.setImageDrawable(getIcon(lineItem))
                // Standard rows report the item value together with its type, so the receiver can
                // tell apart rows that share a type.
                binding.root.setOnClickListener {
                    actionsCallbacks?.onActionsClickLine(
                        lineItem.value,
                        lineItem.type,
                    )
                }
                binding.root
            }
        }

        // Builds a centered, green, pill-shaped button. Its look is forced in code instead of
        // being left to the layout.
        private fun addLineButton(bottomItem: BottomActionItem<T>): View {
            val binding = BlocItemButtonBinding.inflate(LayoutInflater.from(context))
            binding.label.apply {
                text = bottomItem.label
                setTextColor(asColor(R.color.black_common, context))
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_rounded)
                // Clears any compound drawables so the button shows text only, whatever the layout
                // declares.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                // Non-null asserted because setBackgroundResource was called just above; the
                // override helpers below all work on this same drawable.
                val shape = background!!

                overrideColor(
                    shape,
                    asColor(R.color.green, context),
                )
                // The corner argument is 61dp in pixels as a float, and the stroke below is given
                // a width of 0dp with the grey_shape_2 color.
                overrideCorners(shape, getDpf(61))
                overrideStroke(
                    shape,
                    getDp(0),
                    asColor(R.color.grey_shape_2, context),
                )
                // Buttons use the same callback and arguments as standard rows, so the receiver
                // cannot tell a button tap from a row tap by the call alone.
                setOnClickListener {
                    actionsCallbacks?.onActionsClickLine(
                        bottomItem.value,
                        bottomItem.type,
                    )
                }
            }
            return binding.root
        }

        private fun addLineCounter(bottomItem: BottomActionItem<T>): View {
            val binding = BlocItemDoubleTextBinding.inflate(LayoutInflater.from(context))
            // These layout params are built in code and set on the root, giving full width and
            // 16dp side margins to a view inflated without a parent.
            val layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            layoutParams.marginStart = getDp(16)
            layoutParams.marginEnd = getDp(16)
            binding.root.layoutParams = layoutParams
            binding.label1.text = bottomItem.label
            binding.label2.text = bottomItem.counter
            binding.root.setOnClickListener {
                // Unlike the other row kinds, counter rows pass the label, not the value, as the
                // first callback argument.
                actionsCallbacks?.onActionsClickLine(
                    bottomItem.label,
                    bottomItem.type,
                )
            }
            return binding.root
        }

        private fun getIcon(bottomItem: BottomActionItem<T>): Drawable? {
            // The outer branch picks the enum family by runtime type and the inner one maps the
            // constant. Every HomeShortcuts item gets the forward arrow and every HistoricEdition
            // item the trash icon. Unmapped constants and other types give 0.
            @DrawableRes var icon: Int = when (bottomItem.type) {
                is ContactsCommunication -> {
                    when (bottomItem.type) {
                        ContactsCommunication.MAIL -> R.drawable.ic_contact_mail
                        ContactsCommunication.PHONE -> R.drawable.ic_contact_phone
                        ContactsCommunication.SMS -> R.drawable.ic_contact_sms
                        ContactsCommunication.WHATSAPP -> R.drawable.ic_whatsapp
                        ContactsCommunication.COPY -> R.drawable.ic_copy
                        ContactsCommunication.WEB -> R.drawable.ic_web
                        else -> 0
                    }
                }
                is ContactsAction -> {
                    when (bottomItem.type) {
                        ContactsAction.UPDATE -> R.drawable.ic_action_update
                        ContactsAction.HISTORIC -> R.drawable.ic_action_historic
                        ContactsAction.REMINDER -> R.drawable.ic_calendar
                        ContactsAction.SHARE -> R.drawable.ic_action_share
                        ContactsAction.EXPORT -> R.drawable.ic_action_export
                        else -> 0
                    }
                }
                is ProductDetail -> {
                    when (bottomItem.type) {
                        ProductDetail.UPDATE -> R.drawable.ic_action_update
                        ProductDetail.TAKE_A_PHOTO -> R.drawable.ic_photo
                        ProductDetail.ADD_FROM_GALLERY -> R.drawable.ic_pictures
                        ProductDetail.CREATE_REQUEST -> R.drawable.ic_action_historic
                        ProductDetail.CREATE_RDV -> R.drawable.ic_calendar
                        ProductDetail.PUBLISH_HOME -> R.drawable.ic_publish_home
                        ProductDetail.SEND_MAIL -> R.drawable.ic_mail
                        ProductDetail.SEND_WHATSAPP -> R.drawable.ic_whatsapp
                        ProductDetail.PRINT -> R.drawable.ic_print
                        else -> 0
                    }
                }
                is ProductEditionMedia -> {
                    when (bottomItem.type) {
                        ProductEditionMedia.TAKE_PHOTO -> R.drawable.ic_photo
                        ProductEditionMedia.GALLERY -> R.drawable.ic_pictures
                        ProductEditionMedia.RICOH_THETA -> R.drawable.ic_ricoh
                        else -> 0
                    }
                }
                is HomeShortcuts -> R.drawable.ic_nav_forward
                is HistoricEdition -> R.drawable.ic_trash
                else -> 0
            }
            // Zero means no icon. Otherwise the drawable is loaded with no theme and given 21dp
            // square bounds.
            return if (icon > 0) {
                val drawable = ResourcesCompat.getDrawable(context.resources, icon, null)
                drawable?.setBounds(0, 0, getDp(21), getDp(21))
                drawable
            } else null
        }

        // Matches blocs by equals and detects changes by hashCode, without knowing their element
        // type.
        class BottomDiffUtil(
            private val oldList: List<BottomActionBloc<*>>,
            private val newList: List<BottomActionBloc<*>>,
        ) : DiffUtil.Callback() {

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            /**
             * A whole bloc is compared here. Under the equals and hashCode contract, any pair
             * matched here has equal hash codes, so areContentsTheSame is true for it, and an
             * edited bloc shows up as a removal plus an insertion.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
        }
    }
}
