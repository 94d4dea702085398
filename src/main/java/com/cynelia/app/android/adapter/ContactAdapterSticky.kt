/*
 * Shows the same header-and-contact list with a plain RecyclerView.Adapter, where setData replaces
 * the whole list and redraws every row instead of diffing. Rows are built through view binding,
 * and each item row takes four callbacks: one for the row and one each for the phone, SMS and mail
 * icons. On every bind, the contact is written to the tag of the row and of all three icons. Every
 * callback receives the row view, so the receiver reads the contact from that view's tag.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemContactBinding
import com.cynelia.app.android.databinding.ItemContactHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.models.contacts.ContactType
import com.cynelia.app.android.models.contacts.ContactType.Header
import com.cynelia.app.android.models.contacts.ContactType.Item
import com.cynelia.app.models.contact.ContactList
import com.google.android.material.imageview.ShapeableImageView

class ContactAdapterSticky(
    private val clickDetailListener: (view: View) -> Unit,
    private val clickPhoneListener: (view: View) -> Unit,
    private val clickSmsListener: (view: View) -> Unit,
    private val clickMailListener: (view: View) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is drawn until setData is called.
     */
    private var mData: List<ContactType> = emptyList()

    fun setData(newList: List<ContactType>) {
        // The list reference is kept as given, not copied.
        mData = newList
        // Rebinds every visible row with no per-item animation, because no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The codes 0 and 1 must match onCreateViewHolder, and the when covers both ContactType
        // subtypes without an else branch.
        return when (mData[position]) {
            is ContactType.Header -> 0
            is ContactType.Item -> 1
        }
    }

    @NonNull
    override fun onCreateViewHolder(
        @NonNull parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) HeaderViewHolder(
            ItemContactHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        else ItemViewHolder(
            ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickDetailListener, clickPhoneListener, clickSmsListener, clickMailListener
        )
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class chooses the cast, and since holders are created from getItemViewType,
        // a HeaderViewHolder only ever sees a Header entry.
        if (holder is HeaderViewHolder) holder.bindData((mData[position] as Header).label)
        else if (holder is ItemViewHolder) holder.bindData((mData[position] as Item).contact)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class HeaderViewHolder(binding: ItemContactHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Cast once at construction, so the root of the header binding must be an
         * AppCompatTextView.
         */
        private val labelHeader = (itemView as AppCompatTextView)

        fun bindData(label: String) {
            labelHeader.text = label
        }

    }

    class ItemViewHolder(
        private val binding: ItemContactBinding,
        onDetailClickListener: (view: View) -> Unit,
        onPhoneClickListener: (view: View) -> Unit,
        onSmsClickListener: (view: View) -> Unit,
        onMailClickListener: (view: View) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Listeners are attached once per holder, and each reads the contact from tags that
            // bindData refreshes.
            itemView.apply {
                setOnClickListener {
                    // Inside apply, this is itemView, so the detail callback receives the row
                    // view, as the icon callbacks do.
                    onDetailClickListener(this)
                }
            }
            binding.apply {
                contactDetailPhone.setOnClickListener {
                    // The row view is passed rather than the tapped icon, so the callback can tell
                    // the action apart only by which callback fires.
                    onPhoneClickListener(itemView)
                }
                contactDetailSms.setOnClickListener {
                    onSmsClickListener(itemView)
                }
                contactDetailMail.setOnClickListener {
                    onMailClickListener(itemView)
                }
            }
        }

        fun bindData(contact: ContactList) {
            itemView.tag = contact
            binding.apply {
                // The icons get the same contact as the row, although the shown callbacks only
                // ever receive itemView.
                contactDetailPhone.tag = contact
                contactDetailSms.tag = contact
                contactDetailMail.tag = contact
                contactLabel.text = contact.label
                setActionColor(
                    contactDetailPhone,
                    contact.hasPhone,
                    asColor(R.color.green, itemView.context)
                )
                setActionColor(
                    contactDetailSms,
                    contact.hasMobile,
                    asColor(R.color.blue, itemView.context)
                )
                setActionColor(
                    contactDetailMail,
                    contact.hasMail,
                    asColor(R.color.orange, itemView.context)
                )
            }
        }

        /**
         * An enabled action uses its given colour, otherwise grey_shape_2; the stroke and the icon
         * tint get the same single-colour list.
         */
        private fun setActionColor(view: ShapeableImageView, enable: Boolean, defaultColor: Int) {
            val color =
                ColorStateList.valueOf(if (enable) defaultColor else (asColor(R.color.grey_shape_2, view.context)))
            view.strokeColor = color
            view.imageTintList = color
        }

    }

}
