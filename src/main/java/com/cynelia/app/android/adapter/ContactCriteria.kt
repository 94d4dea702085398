/*
 * Pairs an UpdateItem with an integer index in a simple data holder.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.contact.UpdateItem

data class ContactCriteria(
    val index: Int,
    val item: UpdateItem,
)
