/*
 * Shows a list of contact blocs in a RecyclerView. Each bloc becomes a section with a title, and
 * its rows are built as views on every bind. The adapter picks one of two bloc layouts from the
 * bloc's spaced flag. LineViewHolder then sets the title and the optional trash icon, and rebuilds
 * the row container from the bloc's items, recursing into expandable items. The click callbacks
 * given to the constructor are passed to every holder. The holder attaches them to row or icon
 * views and stores the data they need as view tags, so each callback must read its data from the
 * View it receives.
 */
package com.cynelia.app.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.view.ExpandableCardView
import com.cynelia.app.models.contact.BlocItem
import com.cynelia.app.models.contact.ContactBloc
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.contact.ContactIconType
import com.cynelia.app.models.contact.ContactItemOrientation

class ContactBlocsAdapter(

    private val clickRemoveContactLinked: (View) -> Unit,
    private val clickContactLinked: (View) -> Unit,
    private val clickAddContactLinked: (View) -> Unit,
    private val clickCopy: (View) -> Unit,
    private val clickNavigation: (View) -> Unit,
    private val clickPhone: (View) -> Unit,
    private val clickBrowser: (View) -> Unit,
    private val clickMail: (View) -> Unit,
    private val clickLine: (View) -> Unit,
) : ListAdapter<ContactBloc, ContactBlocsAdapter.ContactInformationsHolder>(
    ContactInformationsDiffCallback
) {

    /**
     * Ordinals serve as RecyclerView view-type ids: SPACED is 0 and NOT_SPACED is 1.
     */
    enum class TYPE {
        SPACED,
        NOT_SPACED
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on bloc.spaced, so a bloc whose spaced flag changes is bound
        // to a holder inflated from the other layout.
        return if (currentList[position].spaced) TYPE.SPACED.ordinal else TYPE.NOT_SPACED.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactInformationsHolder =
        if (viewType == TYPE.SPACED.ordinal) {
            // Both branches build the same holder class and differ only in the inflated layout, so
            // both layouts must contain bloc_title, bloc_icon and bloc_card_layout, or
            // findViewById returns null and the non-null fields fail.
            LineViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.contact_bloc_spaced, parent, false
                ),
                clickRemoveContactLinked,
                clickContactLinked,
                clickAddContactLinked,
                clickCopy,
                clickNavigation,
                clickPhone,
                clickBrowser,
                clickMail,
                clickLine,
            )
        } else {
            LineViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.contact_bloc, parent, false),
                clickRemoveContactLinked,
                clickContactLinked,
                clickAddContactLinked,
                clickCopy,
                clickNavigation,
                clickPhone,
                clickBrowser,
                clickMail,
                clickLine,
            )
        }


    override fun onBindViewHolder(holder: ContactInformationsHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * Base holder whose bind does nothing; onCreateViewHolder only creates LineViewHolder
     * instances.
     */
    open class ContactInformationsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun bind(bloc: ContactBloc) {
        }
    }

    class LineViewHolder(
        itemView: View,
        private val clickRemoveContactLinked: (View) -> Unit,
        private val clickContactLinked: (View) -> Unit,
        private val clickAddContactLinked: (View) -> Unit,
        private val clickCopy: (View) -> Unit,
        private val clickNavigation: (View) -> Unit,
        private val clickPhone: (View) -> Unit,
        private val clickBrowser: (View) -> Unit,
        private val clickMail: (View) -> Unit,
        private val clickLine: (View) -> Unit,
    ) : ContactInformationsHolder(itemView) {

        private val context: Context = itemView.context

        private val blocTitle: AppCompatTextView = itemView.findViewById(R.id.bloc_title)
        private val blocIcon: AppCompatImageView = itemView.findViewById(R.id.bloc_icon)
        private val linearItems: LinearLayoutCompat = itemView.findViewById(R.id.bloc_card_layout)

        override fun bind(bloc: ContactBloc) {
            // GONE removes the title from the layout entirely, so an empty label leaves no blank
            // space.
            if (bloc.label.isEmpty()) {
                blocTitle.visibility = View.GONE
            } else {
                blocTitle.visibility = View.VISIBLE
                blocTitle.text = bloc.label
            }
            // EMPTY uses INVISIBLE, which keeps the icon's space so titles stay aligned. Any icon
            // type other than EMPTY or TRASH changes nothing on the icon.
            when (bloc.icon) {
                ContactIconType.EMPTY -> {
                    blocIcon.visibility = View.INVISIBLE
                }

                ContactIconType.TRASH -> {
                    blocIcon.visibility = View.VISIBLE
                    blocIcon.setImageResource(R.drawable.ic_trash)
                    (bloc.list[0] as? BlocItem.Line)?.let {
                        // A TRASH bloc needs at least one item. The key of its first item is
                        // stored as the icon's tag only when that item is a Line, and the remove
                        // callback reads it from the icon view.
                        blocIcon.tag = it.key
                        blocIcon.setOnClickListener { clickRemoveContactLinked(blocIcon) }
                    }
                }

                else -> {
                }
            }
            // Holders are recycled, so the rows from the previous bloc must be cleared here;
            // otherwise the new rows would be appended after the old ones.
            linearItems.removeAllViews()

            bloc.list.forEach {
                linearItems.addView(createItemView(it, bloc.spaced))
            }
        }

        /**
         * Only top-level rows of a spaced bloc get a card. Rows nested inside an expandable are
         * always built with isSpaced false.
         */
        private fun createItemView(item: BlocItem, isSpaced: Boolean): View {
            val view = when (item) {
                is BlocItem.Expandable -> createExpandableView(item)
                is BlocItem.Line -> createLineView(item)
            }
            return if (isSpaced) CardView(context).apply {
                // The card has a radius of 8 dp and zero elevation, so it looks flat.
                radius = 8.getDp().toFloat()
                cardElevation = 0f
                addView(view)
                setCardBackgroundColor(R.color.bg_classic_inverse.asColor(context))
            }
            else {
                view
            }
        }

        private fun createExpandableView(item: BlocItem.Expandable): View {
            // The layout is inflated without a parent, so the layout params of its XML root are
            // not applied. Its root must be an ExpandableCardView, or the cast throws.
            return (LayoutInflater.from(context).inflate(R.layout.contact_expandable, null)
                    as ExpandableCardView).apply {
                setTitle(title = item.key)

                // The inner container is a vertical list that draws dividers only between
                // children, not before the first or after the last.
                setInnerView(LinearLayoutCompat(context).apply {
                    orientation = LinearLayoutCompat.VERTICAL
                    showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
                    dividerPadding = 16.getDp()
                    dividerDrawable = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.contact_linear_divider_expandable,
                        null
                    )

                    // Children are built recursively through createItemView, so an expandable
                    // inside an expandable nests again, without cards at any depth.
                    item.list.forEach { addView(createItemView(it, false)) }

                })
            }
        }

        private fun createLineView(item: BlocItem.Line): View {
            val type = item.type

            // Three types return early with their own layouts. For ContactLinked, the value is
            // shown under the key id, the key is stored as the row tag, and the whole row is the
            // click target.
            if (type == ContactBlocType.ContactLinked) {
                return LayoutInflater.from(context)
                    .inflate(R.layout.contact_bloc_contact_linked, null).apply {

                    findViewById<AppCompatTextView>(R.id.key).text = item.value
                    tag = item.key
                    setOnClickListener { clickContactLinked(this) }

                }
            }
            // No tag is set here, so the add callback receives only the row view.
            if (type == ContactBlocType.ContactLinkedEmpty) {
                return LayoutInflater.from(context)
                    .inflate(R.layout.contact_bloc_contact_linked_empty, null).apply {

                    findViewById<AppCompatTextView>(R.id.value).text = item.value
                    setOnClickListener { clickAddContactLinked(this) }

                }
            }

            // The whole row is clickable for Mail and is passed to clickMail without a tag.
            if (type == ContactBlocType.Mail) {
                return LayoutInflater.from(context)
                    .inflate(R.layout.contact_bloc_mail, null).apply {

                    findViewById<AppCompatTextView>(R.id.mail_text).text = item.value
                    setOnClickListener { clickMail(this) }

                }
            }


            // Any other type is shown as a classic line
            val view =
                LayoutInflater.from(context).inflate(
                    if (item.orientation == ContactItemOrientation.VERTICAL) R.layout.contact_bloc_vertical
                    else R.layout.contact_bloc_horizontal,
                    null
                )

            // Copy management
            val lineType: ContactBlocType = if (item.title != null) {
                // A non-null title turns the line into a copy line. The whole row calls clickLine
                // with type, title and value tags, and the icon switches to the Copy branch
                // whatever item.type is. For example, a Phone item with a title shows the copy
                // icon, not the phone icon.
                view.setTag(R.integer.key, item.type)
                view.setTag(R.integer.name, item.title)
                view.setTag(R.integer.value, item.value)
                view.setOnClickListener { clickLine(view) }
                ContactBlocType.Copy
            } else {
                item.type
            }

            // Fill key and value texts
            view.findViewById<AppCompatTextView>(R.id.key).text = item.key
            // The value view is kept in a variable because the Link branch makes it the click
            // target.
            val valueView = view.findViewById<AppCompatTextView>(R.id.value)
            valueView.text = item.value

            val iconView = view.findViewById<AppCompatImageView>(R.id.icon)
            // The icon is made visible first because a recycled view may have hidden it, and each
            // branch below hides it only where needed.
            iconView.visibility = View.VISIBLE

            // Handle all types
            when (lineType) {
                // The copy icon carries key and value tags of its own, separate from the row's
                // tags, which hold the title instead of the key.
                ContactBlocType.Copy -> {
                    iconView.setImageResource(R.drawable.ic_contact_copy)
                    iconView.setTag(R.integer.key, item.key)
                    iconView.setTag(R.integer.value, item.value)
                    iconView.setOnClickListener { clickCopy(iconView) }
                }

                ContactBlocType.Navigation -> {
                    iconView.setImageResource(R.drawable.ic_contact_navigation)
                    // Navigation, Phone, MailContact and LinkWeb all store the raw value as the
                    // icon's plain tag for their callback.
                    iconView.tag = item.value
                    iconView.setOnClickListener { clickNavigation(iconView) }
                }

                ContactBlocType.Phone -> {
                    iconView.setImageResource(R.drawable.ic_contact_phone)
                    iconView.tag = item.value
                    iconView.setOnClickListener { clickPhone(iconView) }
                }

                // This branch reuses clickMail but passes the icon with the value as its tag,
                // whereas Mail rows pass the whole row with no tag.
                ContactBlocType.MailContact -> {
                    iconView.setImageResource(R.drawable.ic_contact_mail)
                    iconView.tag = item.value
                    iconView.setOnClickListener { clickMail(iconView) }
                }

                ContactBlocType.LinkWeb -> {
                    iconView.setImageResource(R.drawable.ic_link)
                    iconView.tag = item.value
                    iconView.setOnClickListener { clickBrowser(iconView) }
                }

                // A Link has no icon; the value text itself is the click target and carries the
                // value as its tag.
                ContactBlocType.Link -> {
                    iconView.visibility = View.GONE
                    valueView.text = item.value
                    valueView.tag = item.value
                    valueView.setOnClickListener { clickBrowser(valueView) }
                }

                ContactBlocType.User -> {
                    // The picture is loaded with Coil only when the URL is neither null nor empty;
                    // otherwise the icon is hidden.
                    if (item.iconUrl == null || item.iconUrl?.isEmpty() == true) {
                        iconView.visibility = View.GONE
                    } else {
                        (iconView as ImageView).load(item.iconUrl)
                    }
                }

                else -> {
                    // Any remaining type shows no icon.
                    iconView.visibility = View.GONE
                }
            }

            return view
        }

    }
}
