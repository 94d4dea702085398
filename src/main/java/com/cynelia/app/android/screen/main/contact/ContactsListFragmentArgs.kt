/*
 * Carries the contacts list screen's arguments: a required type and a linked contact id that
 * defaults to -1. toBundle and toSavedStateHandle write both values under the keys "type" and
 * "link_contact_id". fromBundle and fromSavedStateHandle read them back under the same keys, so
 * renaming a key means changing all four methods. ContactOpenType is stored as Parcelable or
 * Serializable, chosen by a run-time check of the interfaces it implements. If it implements
 * neither, every method throws UnsupportedOperationException.
 */
package com.cynelia.app.android.screen.main.contact

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.contact.ContactOpenType
import java.io.Serializable

data class ContactsListFragmentArgs(
    val type: ContactOpenType,
    val linkContactId: Int = -1,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ContactOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The id is always written, so a round trip through fromBundle returns it unchanged,
        // including the -1 default.
        result.putInt("link_contact_id", this.linkContactId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ContactOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("link_contact_id", this.linkContactId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactsListFragmentArgs {
            // Uses this class's class loader so the stored Parcelable or Serializable type value
            // can be rebuilt.
            bundle.setClassLoader(ContactsListFragmentArgs::class.java.classLoader)
            val __type : ContactOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ContactOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
                    // The nullable cast lets a stored null reach the next check, which reports it
                    // as a null argument and not as a cast failure.
                    __type = bundle.get("type") as ContactOpenType?
                } else {
                    throw UnsupportedOperationException(ContactOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The type has no default value, so a bundle without it cannot be turned into
                // arguments.
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // The id is optional: for example, a bundle holding only "type" yields linkContactId =
            // -1.
            val linkContactId : Int = if (bundle.containsKey("link_contact_id")) {
                bundle.getInt("link_contact_id")
            } else {
                -1
            }
            return ContactsListFragmentArgs(__type, linkContactId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ContactsListFragmentArgs {
            val __type : ContactOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ContactOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
                    // Both interface branches read the value the same way, so the check only
                    // decides whether to throw.
                    __type = savedStateHandle.get<ContactOpenType?>("type")
                } else {
                    throw UnsupportedOperationException(ContactOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val linkContactId : Int?
            if (savedStateHandle.contains("link_contact_id")) {
                linkContactId = savedStateHandle.get<Int>("link_contact_id")
                // A key that is present but holds null is rejected instead of falling back to -1.
                if (linkContactId == null) {
                    throw IllegalArgumentException("Argument \"link_contact_id\" of type integer does not support null values")
                }
            } else {
                linkContactId = -1
            }
            return ContactsListFragmentArgs(__type, linkContactId)
        }
    }
}
