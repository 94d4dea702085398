/*
 * Shows a list of contact rows split by header rows, using a ListAdapter that gets diffs from
 * ContactDiffCallback when a new list is submitted. Each entry's subtype sets its view type, 0 for
 * Header and 1 for Item. onCreateViewHolder uses that type to inflate the matching layout, and
 * onBindViewHolder hands the entry to the holder's bind, which casts it back to its subtype. Item
 * rows store their contact in the row view's tag, and the single click callback receives that row
 * view.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.models.contacts.ContactType
import com.cynelia.app.android.models.contacts.ContactType.Header
import com.cynelia.app.android.models.contacts.ContactType.Item
import com.google.android.material.imageview.ShapeableImageView

class ContactAdapter(private val clickListener: (view: View) -> Unit) : ListAdapter<ContactType, ContactAdapter.ContactHolder>(ContactDiffCallback) {

    /**
     * The when needs no else branch, so Header and Item cover every ContactType; the codes 0 and 1
     * must stay in step with the check in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is ContactType.Header -> 0
        is ContactType.Item -> 1
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ContactHolder {
        // Any viewType other than 0 gets the contact item layout, and inflating with attachToRoot
        // false leaves RecyclerView to attach the row itself.
        return if (viewType == 0) HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_header, parent, false))
        else ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false), clickListener)
    }

    override fun onBindViewHolder(@NonNull holder: ContactHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * The base bind does nothing; each subclass casts the entry to the subtype its view type
     * guarantees, so the casts depend on getItemViewType having chosen the holder.
     */
    open class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun bind(contactType: ContactType) {
        }
    }

    class HeaderViewHolder(itemView: View) : ContactHolder(itemView) {
        override fun bind(contactType: ContactType) {
            (itemView as AppCompatTextView).text = (contactType as Header).label
        }
    }

    class ItemViewHolder(itemView: View, onContactClickListener: (view: View) -> Unit) : ContactHolder(itemView) {

        private val contactLabel: TextView = itemView.findViewById(R.id.contact_label)
        private val contactPhone: ShapeableImageView = itemView.findViewById(R.id.contact_detail_phone)
        private val contactSms: ShapeableImageView = itemView.findViewById(R.id.contact_detail_sms)
        private val contactMail: ShapeableImageView = itemView.findViewById(R.id.contact_detail_mail)

        init {
            // The listener is set once per holder, not on every bind, so after recycling the
            // callback reads the current contact from the row tag that bind writes.
            itemView.setOnClickListener {
                onContactClickListener(itemView)
            }
        }

        override fun bind(contactType: ContactType) {
            val contact = (contactType as Item).contact
            // The tag is overwritten on each bind, so it always holds the contact last shown in
            // this row.
            itemView.tag = contact
            contactLabel.text = contact.label
            setActionColor(contactPhone, contact.hasPhone, asColor(R.color.green, itemView.context))
            setActionColor(contactSms, contact.hasMobile, asColor(R.color.blue, itemView.context))
            setActionColor(contactMail, contact.hasMail, asColor(R.color.orange, itemView.context))
        }

        /**
         * An enabled action gets its own colour and a disabled one gets grey_shape_2; the stroke
         * and the icon tint share one single-colour list, so pressed and normal states look the
         * same.
         */
        private fun setActionColor(view: ShapeableImageView, enable: Boolean, defaultColor: Int) {
            val color = ColorStateList.valueOf(if (enable) defaultColor else (asColor(R.color.grey_shape_2, view.context)))
            view.strokeColor = color
            view.imageTintList = color
        }

    }

}
