/*
 * Shows request detail "blocs" in a RecyclerView, each as a card with an optional label above a
 * vertical stack of child views, one child per RequestDetailItem. A full bind clears the card and
 * builds every child again through createBlocView. A bind with payloads instead rebinds single
 * existing children in place through bindCriteria, picking each child by its index in the stack.
 * Each holder keeps the bloc's isClosed flag from its last full bind, and the bind helpers read it
 * to pick text colors, overlays and button styling. Clicks go out through DetailsBlocListener, or
 * through the per-type listeners in communicationListenerMap.
 */
package com.cynelia.app.android.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemButtonBinding
import com.cynelia.app.android.databinding.BlocItemKeyValueBinding
import com.cynelia.app.android.databinding.BlocItemKeyValueVerticalBinding
import com.cynelia.app.android.databinding.BlocItemRequestProductReminderBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocRootLabelCardBinding
import com.cynelia.app.android.databinding.ContactBlocVerticalBinding
import com.cynelia.app.android.databinding.ItemUserBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.sp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.general.DialogCommunicationType
import com.cynelia.app.models.request.detail.RequestDetailBloc
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.google.android.material.imageview.ShapeableImageView

/**
 * Both constructor arguments may be null; a null interaction means copy, reminder and product
 * clicks do nothing. Any bloc that contains a communication item needs the map to hold a non-null
 * listener for that item's DialogCommunicationType, because the lookups use !! and throw
 * NullPointerException otherwise.
 */
class RequestDetailsBlocsAdapter(
    private val interaction: DetailsBlocListener? = null,
    private val communicationListenerMap: HashMap<DialogCommunicationType, ((View) -> Unit)?>? = null
) : ListAdapter<RequestDetailBloc, RequestDetailsBlocsAdapter.DetailsBlocHolder>(DetailsBlocDiffCallback) {

    /**
     * Every position gets the same holder type, since no view type is declared; inflating with
     * attachToRoot false leaves attaching the card to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BlocViewHolder(
            binding = BlocRootLabelCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            interaction = interaction,
            communicationListenerMap = communicationListenerMap
        )

    /**
     * Full bind with no payloads: the holder rebuilds the whole card from the bloc at this
     * position.
     */
    override fun onBindViewHolder(holder: DetailsBlocHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Partial bind: ListAdapter passes here the change payloads its diffing produced for this
     * position.
     */
    override fun onBindViewHolder(
        holder: DetailsBlocHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the super call goes to the two-argument onBindViewHolder above and
        // does a full rebuild.
        if (payloads.isNotEmpty()) {
            // Several payloads can build up for one position before it is rebound, so each list is
            // applied in turn and a later criteria for the same index overwrites an earlier one.
            payloads.forEach { payload ->
                (payload as MutableList<*>).forEach {
                    // Each element of each payload list is cast to RequestDetailCriteria; any
                    // other payload type throws ClassCastException.
                    holder.bindCriteria(it as RequestDetailCriteria)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Base holder whose no-op defaults let the adapter call bind and bindCriteria without knowing
     * the concrete holder.
     */
    open class DetailsBlocHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun bind(bloc: RequestDetailBloc) {}
        open fun bindCriteria(criteria: RequestDetailCriteria) {}
    }

    /**
     * Owns one card, and through the adapter's two bind paths it either rebuilds the card's
     * children or rebinds them one at a time.
     */
    class BlocViewHolder(
        private val binding: BlocRootLabelCardBinding,
        private val interaction: DetailsBlocListener?,
        private val communicationListenerMap: HashMap<DialogCommunicationType, ((View) -> Unit)?>? = null
    ) : DetailsBlocHolder(binding.root) {

        private val context: Context = itemView.context
        private val inflater = LayoutInflater.from(context)
        /**
         * A single rounded-corner transform with an 8 dp radius, shared by every picture request
         * this holder makes.
         */
        private val roundTransformation = RoundedCornersTransformation(8.dpf)
        /**
         * Starts as true and is replaced at the start of every full bind; bindCriteria reuses the
         * value from the most recent full bind.
         */
        private var isClosed = true

        /**
         * The index must point at an existing child built for the same item kind, since each
         * ViewBinding.bind call looks up that layout's views inside targetView. Criteria for
         * ItemSpace, ItemSeparator or ItemInfo match no branch and change nothing.
         */
        override fun bindCriteria(criteria: RequestDetailCriteria) {
            // Rebinds the already inflated child view at the given index
            val targetView = binding.blocCardLayout.getChildAt(criteria.index)
            val item = criteria.item
            when {
                item is RequestDetailItem.ItemButton -> {
                    bindButton(criteria.item as RequestDetailItem.ItemButton, BlocItemButtonBinding.bind(targetView))
                }
                item is RequestDetailItem.ItemComment -> {
                    bindComment(criteria.item as RequestDetailItem.ItemComment, BlocItemKeyValueVerticalBinding.bind(targetView))
                }
                item is RequestDetailItem.ItemCommunication -> {
                    // Only the listener taken from the map changes with the type; the view binding
                    // and the bind call are the same in all three branches.
                    when ((criteria.item as RequestDetailItem.ItemCommunication).type) {
                        DialogCommunicationType.AGENCY -> {
                            bindCommunication(criteria.item as RequestDetailItem.ItemCommunication,
                                ItemUserBinding.bind(targetView),
                                communicationListenerMap?.get(DialogCommunicationType.AGENCY)!!)
                        }
                        DialogCommunicationType.CONTACT -> {
                            bindCommunication(criteria.item as RequestDetailItem.ItemCommunication,
                                ItemUserBinding.bind(targetView),
                                communicationListenerMap?.get(DialogCommunicationType.CONTACT)!!)
                        }
                        DialogCommunicationType.USER -> {
                            bindCommunication(criteria.item as RequestDetailItem.ItemCommunication,
                                ItemUserBinding.bind(targetView),
                                communicationListenerMap?.get(DialogCommunicationType.USER)!!)
                        }
                    }
                }
                item is RequestDetailItem.ItemProductCrossing -> {
                    // nothing to rebind
                }
                item is RequestDetailItem.ItemProductReminder -> {
                    bindReminder(criteria.item as RequestDetailItem.ItemProductReminder, BlocItemRequestProductReminderBinding.bind(targetView))
                }
                item is RequestDetailItem.ItemValue -> {
                    bindValue(criteria.item as RequestDetailItem.ItemValue, BlocItemKeyValueBinding.bind(targetView))
                }
            }
        }

        /**
         * Rebuilds the card from scratch. This holder may be recycled from another bloc, so
         * visibility, padding and children are all reset here.
         */
        override fun bind(bloc: RequestDetailBloc) {
            // This has to be set before the children are built, because bindValue, bindComment,
            // bindReminder and bindButton read it.
            isClosed = bloc.isClosed
            bloc.apply {
                if (label == null) {
                    binding.blocLabel.visibility = View.GONE
                } else {
                    binding.blocLabel.visibility = View.VISIBLE
                    binding.blocLabel.text = label
                }
                // Dropping the old children stops a recycled holder from keeping the previous
                // bloc's views next to the new ones.
                binding.blocCardLayout.removeAllViews()
                binding.blocCardLayout.setBackgroundColor(R.color.bg_classic_inverse.asColor(context))

                // Horizontal padding is 16 dp on each side when asked for, otherwise zero; the
                // else branch resets padding left over from an earlier bloc.
                if (addMarginLeftRight) binding.blocCardLayout.setPadding(16.dp, 0, 16.dp, 0) else binding.blocCardLayout.setPadding(
                    0, 0, 0, 0
                )

                // Children are added in list order, so child index i holds items[i]; bindCriteria
                // depends on this when it calls getChildAt.
                items.forEach {
                    binding.blocCardLayout.addView(createBlocView(it))
                }
            }
        }

        /**
         * Each item subtype maps to one freshly inflated view, which is filled by the same bind
         * helper that bindCriteria later reuses.
         */
        private fun createBlocView(item: RequestDetailItem): View {
            return when (item) {
                is RequestDetailItem.ItemSpace -> {
                    // A blank spacer as wide as its parent, with its height taken from item.size
                    // through the sp extension, so for example a size of 8 is sized as 8 sp.
                    View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            item.size.sp
                        )
                    }
                }
                is RequestDetailItem.ItemSeparator -> {
                    // The separator's start and end margins are zeroed, so its horizontal inset
                    // comes only from the card padding set in bind.
                    BlocItemSeparatorBinding.inflate(LayoutInflater.from(context)).apply {
                        separator.layoutParams =
                            (separator.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginStart = 0
                                marginEnd = 0
                            }
                    }.root
                }
                is RequestDetailItem.ItemValue -> {
                    BlocItemKeyValueBinding.inflate(inflater)
                        .apply {
                            bindValue(item, this)
                        }.root

                }
                is RequestDetailItem.ItemComment -> {
                    BlocItemKeyValueVerticalBinding.inflate(inflater)
                        .apply {
                            bindComment(item, this)
                        }.root

                }
                is RequestDetailItem.ItemCommunication -> {
                    // The user-row layout is reused here with its action padding and label margins
                    // cleared so it sits flush inside the card.
                    ItemUserBinding.inflate(inflater)
                        .apply {
                            actions.setPadding(0, 0, 0, 0)
                            labelTop.layoutParams =
                                (labelTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    marginStart = 0
                                    marginEnd = 0
                                }
                            // The click listener is chosen by the item's communication type; a
                            // missing map entry throws at this point during the full bind.
                            when (item.type) {
                                DialogCommunicationType.AGENCY -> {
                                    bindCommunication(
                                        item,
                                        this,
                                        communicationListenerMap?.get(DialogCommunicationType.AGENCY)!!
                                    )
                                }
                                DialogCommunicationType.USER -> {
                                    bindCommunication(
                                        item,
                                        this,
                                        communicationListenerMap?.get(DialogCommunicationType.USER)!!
                                    )
                                }
                                DialogCommunicationType.CONTACT -> {
                                    bindCommunication(
                                        item,
                                        this,
                                        communicationListenerMap?.get(DialogCommunicationType.CONTACT)!!
                                    )
                                }
                            }
                        }.root

                }
                is RequestDetailItem.ItemProductCrossing -> {
                    binding.root

                }
                is RequestDetailItem.ItemProductReminder -> {
                    BlocItemRequestProductReminderBinding.inflate(inflater)
                        .apply {
                            bindReminder(item, this)
                        }.root

                }
                is RequestDetailItem.ItemButton -> {
                    BlocItemButtonBinding.inflate(inflater)
                        .apply {
                            bindButton(item, this)
                        }.root
                }
                is RequestDetailItem.ItemInfo -> {
                    // The icon's end margin and the key's start margin are cleared to fit the
                    // card.
                    ContactBlocVerticalBinding.inflate(inflater).apply {
                        icon.layoutParams = (icon.layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                marginEnd = 0
                            }
                        key.layoutParams = (key.layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                marginStart = 0
                            }
                        // Tapping the icon reports the item's value under the fixed key
                        // "request_contact_copy"; whatever is done with it is up to the listener.
                        icon.setOnClickListener {
                            interaction?.clickCopy("request_contact_copy", item.value)
                        }
                        bindInfo(item, this)
                    }.root
                }
            }
        }

        /**
         * Closed blocs show values in the secondary label color and open ones in the primary
         * color, so a value in a closed request looks muted.
         */
        private fun bindValue(item: RequestDetailItem.ItemValue, binding: BlocItemKeyValueBinding) {
            binding.key.text = item.label
            binding.value.text = item.value
            if(isClosed) binding.value.setTextColor(R.color.label_secondary.asColor(context))
            else binding.value.setTextColor(R.color.label_primary.asColor(context))
        }

        /**
         * Same color rule as bindValue, applied to the vertical key/value layout used for
         * comments.
         */
        private fun bindComment(
            item: RequestDetailItem.ItemComment,
            binding: BlocItemKeyValueVerticalBinding
        ) {
            binding.key.text = item.label
            binding.value.text = item.value
            if(isClosed) binding.value.setTextColor(R.color.label_secondary.asColor(context))
            else binding.value.setTextColor(R.color.label_primary.asColor(context))
        }

        /**
         * The item is stored as the tag on both the row and the actions button, so the listener,
         * which gets only the button, can read the item back from its tag.
         */
        private fun bindCommunication(
            item: RequestDetailItem.ItemCommunication,
            binding: ItemUserBinding,
            communicationListener: (View) -> Unit
        ) {
            // itemView is the whole card, so when a bloc has several communication items its tag
            // ends up holding the last one bound.
            itemView.tag = item
            binding.actions.tag = item
            binding.actions.setOnClickListener {
                communicationListener(binding.actions)
            }
            binding.labelTop.text = item.labelTop
            // A null bottom label hides the view; otherwise its text is set.
            if (item.labelBottom == null) binding.labelBottom.visibility = View.GONE else binding.labelBottom.setText(
                item.labelBottom
            )
            // Enabled actions are fully opaque with a primary tint; disabled ones are not
            // clickable, drawn at 50% alpha and tinted tertiary.
            if (item.actionsEnabled) {
                binding.actions.isEnabled = true
                binding.actions.alpha = 1f
                binding.actions.imageTintList =
                    ColorStateList.valueOf(R.color.label_primary.asColor(itemView.context))
            } else {
                binding.actions.isEnabled = false
                binding.actions.alpha = .5f
                binding.actions.imageTintList =
                    ColorStateList.valueOf(R.color.label_tertiary.asColor(itemView.context))
            }
        }

        /**
         * Clicking the reminder passes its productId to the listener. The root layout must have a
         * background drawable, because the !! throws if there is none.
         */
        private fun bindReminder(
            itemReminder: RequestDetailItem.ItemProductReminder,
            blocReminder: BlocItemRequestProductReminderBinding
        ) {
            blocReminder.root.setOnClickListener {
                interaction?.openProduct(itemReminder.productId)
            }
            // Gives the reminder card a transparent fill, a 1 dp separator-colored border and 8 dp
            // corners.
            blocReminder.root.background!!.apply {
                overrideColor(R.color.transparent.asColor(context))
                overrideStroke(1.dp, R.color.separator.asColor(context))
                overrideCorners(8.dpf)
            }
            blocReminder.title.text = itemReminder.title
            blocReminder.ref.text = itemReminder.reference
            blocReminder.status.text = itemReminder.status
            blocReminder.price.text = itemReminder.price

            // The picture loads asynchronously and may arrive after this method has returned.
            bindPictureRounded(itemReminder.pictureUrl, blocReminder.picture)
            // The blend overlay covers the reminder only for closed blocs; INVISIBLE rather than
            // GONE keeps its space in the layout when hidden.
            if(isClosed) blocReminder.blend.visibility = View.VISIBLE
            else blocReminder.blend.visibility = View.INVISIBLE
        }

        /**
         * Clicking passes the button item itself to closeReminder. The label is always black, and
         * only the background changes with isClosed.
         */
        private fun bindButton(
            blocButton: RequestDetailItem.ItemButton,
            reminderButton: BlocItemButtonBinding
        ) {
            reminderButton.root.setOnClickListener {
                interaction?.closeReminder(blocButton)
            }
            reminderButton.label.text = blocButton.label
            reminderButton.label.setTextColor(R.color.black_common.asColor(itemView.context))
            // A closed bloc gets an outlined pill (transparent fill, 1 dp grey border); an open
            // one gets a filled green pill with a zero-width border. Both use 61 dp corners.
            if (isClosed) {
                reminderButton.root.background!!.apply {
                    overrideColor(R.color.transparent.asColor(context))
                    overrideStroke(1.dp, R.color.grey_shape_5.asColor(context))
                    overrideCorners(61.dpf)
                }
            } else {
                reminderButton.root.background!!.apply {
                    overrideColor(R.color.green.asColor(context))
                    overrideStroke(0.dp, R.color.separator.asColor(context))
                    overrideCorners(61.dpf)
                }
            }
        }

        /**
         * Only key and value text are set here; the copy click and margin changes happen in
         * createBlocView.
         */
        private fun bindInfo(item: RequestDetailItem.ItemInfo, binding: ContactBlocVerticalBinding) {
            binding.key.text = item.label
            binding.value.text = item.value
        }

        private fun bindPictureRounded(
            pictureUrl: String?,
            blocPicture: AppCompatImageView
        ) {
            // Uses Coil's shared image loader for this context and queues a request that targets
            // the image view directly and applies the shared rounded transform.
            val loader: ImageLoader = Coil.imageLoader(blocPicture.context)
            loader.enqueue(
                ImageRequest.Builder(blocPicture.context)
                    .data(pictureUrl)
                    .target(blocPicture)
                    .transformations(roundTransformation)
                    .build()
            )
        }

        private fun setActionColor(view: ShapeableImageView, enable: Boolean, defaultColor: Int) {
            view.run {
                if (!enable) ColorStateList.valueOf(R.color.grey_shape_2.asColor(view.context))
                else ColorStateList.valueOf(defaultColor)
            }.also {
                view.strokeColor = it
                view.imageTintList = it
            }
        }
    }

    /**
     * Callbacks for clicks inside blocs; communication rows use the listeners in
     * communicationListenerMap instead.
     */
    interface DetailsBlocListener {

        /**
         * key names where the copy came from, and value is the text that was shown.
         */
        fun clickCopy(key: String, value: String)
        fun closeReminder(item: RequestDetailItem.ItemButton)
        /**
         * Receives the product id of the reminder that was tapped.
         */
        fun openProduct(productId: Int)
    }
}
