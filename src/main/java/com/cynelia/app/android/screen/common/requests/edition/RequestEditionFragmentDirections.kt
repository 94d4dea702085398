/*
 * Builds the navigation actions that leave the request edition screen, one toward a contact list
 * and one toward a user list. Each companion factory wraps its arguments in a private
 * NavDirections. Its actionId names the navigation action, and its arguments getter packs the
 * values into a new Bundle every time it is read. The open type is stored under "type" as
 * Parcelable or as Serializable, depending on which interface its class implements at runtime.
 */
package com.cynelia.app.android.screen.common.requests.edition

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.cynelia.app.android.R
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.user.UserOpenType

import java.io.Serializable

class RequestEditionFragmentDirections private constructor() {
    private data class GoToContactList(
        val type: ContactOpenType,
        val linkContactId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_contact_list

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type that implements both interfaces is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(
                            ContactOpenType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw
                        UnsupportedOperationException(ContactOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // linkContactId is always written, and it is -1 when the caller of goToContactList
                // omits it.
                result.putInt("link_contact_id", this.linkContactId)
                return result
            }
    }

    private data class RequestEditionToUserList(
        val type: UserOpenType = UserOpenType.DEFAULT
    ) : NavDirections {
        override val actionId: Int = R.id.request_edition_to_user_list

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserOpenType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserOpenType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                }
                return result
            }
    }

    companion object {
        fun goToContactList(type: ContactOpenType, linkContactId: Int = -1): NavDirections =
            GoToContactList(type, linkContactId)

        fun requestEditionToUserList(type: UserOpenType = UserOpenType.DEFAULT): NavDirections =
            RequestEditionToUserList(type)
    }
}
