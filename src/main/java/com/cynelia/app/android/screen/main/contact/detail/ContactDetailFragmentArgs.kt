/*
 * Carries the contact detail screen's two navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys contact_id and from_contact. Each writer and reader
 * uses the same two keys, so a value written by toBundle comes back unchanged through fromBundle.
 * Any key that is absent falls back to the constructor defaults, -1 and false.
 */
package com.cynelia.app.android.screen.main.contact.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * A generated class that references a navigation graph argument.
 */
public data class ContactDetailFragmentArgs(
    public val contactId: Int = -1,
    public val fromContact: Boolean = false,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // These key strings must match the ones read in fromBundle and fromSavedStateHandle, or
        // the values come back as defaults.
        result.putInt("contact_id", this.contactId)
        result.putBoolean("from_contact", this.fromContact)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("contact_id", this.contactId)
        result.set("from_contact", this.fromContact)
        return result
    }

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): ContactDetailFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = ContactDetailFragmentArgs::class.java.classLoader
            val __contactId : Int
            if (bundle.containsKey("contact_id")) {
                __contactId = bundle.getInt("contact_id")
            } else {
                // An absent key yields -1, the same as the constructor default, so an empty Bundle
                // gives ContactDetailFragmentArgs(-1, false).
                __contactId = -1
            }
            val __fromContact : Boolean
            if (bundle.containsKey("from_contact")) {
                __fromContact = bundle.getBoolean("from_contact")
            } else {
                __fromContact = false
            }
            return ContactDetailFragmentArgs(__contactId, __fromContact)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactDetailFragmentArgs {
            val __contactId : Int?
            if (savedStateHandle.contains("contact_id")) {
                __contactId = savedStateHandle["contact_id"]
                if (__contactId == null) {
                    // A key that is present but holds null is rejected rather than defaulted,
                    // because contactId and fromContact are non-null. Only a missing key falls
                    // back to -1 or false.
                    throw IllegalArgumentException("Argument \"contact_id\" of type integer does not support null values")
                }
            } else {
                __contactId = -1
            }
            val __fromContact : Boolean?
            if (savedStateHandle.contains("from_contact")) {
                __fromContact = savedStateHandle["from_contact"]
                if (__fromContact == null) {
                    throw IllegalArgumentException("Argument \"from_contact\" of type boolean does not support null values")
                }
            } else {
                __fromContact = false
            }
            return ContactDetailFragmentArgs(__contactId, __fromContact)
        }
    }
}
