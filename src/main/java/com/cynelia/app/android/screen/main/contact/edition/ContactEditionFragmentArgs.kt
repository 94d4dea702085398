/*
 * Holds the contact edition screen's two navigation arguments, a contact id and a lead id, and
 * turns them into or reads them from a Bundle or a SavedStateHandle. Both forms use the keys
 * "contact_id" and "lead_id". When a key is absent, reading gives -1, which matches the
 * constructor defaults, so writing an instance and then reading it back returns equal values.
 */
package com.cynelia.app.android.screen.main.contact.edition

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactEditionFragmentArgs(
    val contactId: Int = -1,
    val leadId: Int = -1
) : NavArgs {
    /**
     * Writes both keys every time, including when a value is still the -1 default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("contact_id", this.contactId)
        result.putInt("lead_id", this.leadId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("contact_id", this.contactId)
        result.set("lead_id", this.leadId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactEditionFragmentArgs {
            // Sets this class's class loader on the bundle before any value is read from it.
            bundle.classLoader = ContactEditionFragmentArgs::class.java.classLoader
            val __contactId : Int
            // An absent key falls back to -1. For example, a bundle holding only contact_id 7
            // gives (7, -1).
            if (bundle.containsKey("contact_id")) {
                __contactId = bundle.getInt("contact_id")
            } else {
                __contactId = -1
            }
            val __leadId : Int
            if (bundle.containsKey("lead_id")) {
                __leadId = bundle.getInt("lead_id")
            } else {
                __leadId = -1
            }
            return ContactEditionFragmentArgs(__contactId, __leadId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ContactEditionFragmentArgs {
            val __contactId : Int
            if (savedStateHandle.contains("contact_id")) {
                // A key that is present but holds null throws, because the Int field cannot hold
                // null. Only an absent key gets -1.
                __contactId = savedStateHandle["contact_id"]
                        ?: throw IllegalArgumentException("Argument \"contact_id\" of type integer does not support null values")
            } else {
                __contactId = -1
            }
            val __leadId : Int
            if (savedStateHandle.contains("lead_id")) {
                __leadId = savedStateHandle["lead_id"]
                        ?: throw IllegalArgumentException("Argument \"lead_id\" of type integer does not support null values")
            } else {
                __leadId = -1
            }
            return ContactEditionFragmentArgs(__contactId, __leadId)
        }
    }
}
