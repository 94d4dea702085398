/*
 * Converts the one required "type" navigation argument of the leads screen between a
 * LeadsFragmentArgs value and either a Bundle or a SavedStateHandle, in both directions. Each
 * writer checks at runtime whether LeadOpenType is Parcelable or Serializable and stores the value
 * under the key "type" in that form. Each reader requires the key to be present and its value to
 * be non-null, and throws IllegalArgumentException otherwise. If LeadOpenType is neither
 * Parcelable nor Serializable, the writers, and the readers when the key is present, throw
 * UnsupportedOperationException.
 */
package com.cynelia.app.android.screen.common.leads

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.cynelia.app.models.leads.LeadOpenType

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class LeadsFragmentArgs(
    val type: LeadOpenType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LeadOpenType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LeadOpenType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(LeadOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LeadOpenType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LeadOpenType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(LeadOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeadsFragmentArgs {
            // Setting the app's class loader lets Parcelable values in the bundle be unmarshalled
            // into this app's classes.
            bundle.classLoader = LeadsFragmentArgs::class.java.classLoader
            val __type : LeadOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(LeadOpenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LeadOpenType::class.java)) {
                    // The cast is to a nullable type, so a stored null passes the cast and is
                    // caught by the explicit check below.
                    __type = bundle.get("type") as LeadOpenType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LeadOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no fallback value, so a bundle without "type" cannot produce args.
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return LeadsFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LeadsFragmentArgs {
            val __type : LeadOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(LeadOpenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LeadOpenType::class.java)) {
                    // The key is known to exist here, so a null result means a null was stored
                    // under it.
                    __type = savedStateHandle.get<LeadOpenType?>("type")
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(LeadOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return LeadsFragmentArgs(__type)
        }
    }
}
