/*
 * Holds the immutable data shown for one user's detail: identity, job, image, which contact
 * channels exist, contact blocs to list, and an optional communications bottom-action bloc that
 * defaults to null.
 */
package com.cynelia.app.screen.common.users.detail

import com.cynelia.app.models.contact.ContactBloc
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsCommunication

data class UserDetailState(
    val id: Int,
    val ref: String,
    val title: String,
    val job: String,
    val imageUrl: String,
    val hasPhone: Boolean,
    val hasMobile: Boolean,
    val hasMail: Boolean,
    val listBlocs: List<ContactBloc>,

    // Communications
    val userCommunications: BottomActionBloc<ContactsCommunication>? = null
)
