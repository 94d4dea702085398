/*
 * Carries the single required "type" argument, a RequestListType, to and from a Bundle or a
 * SavedStateHandle under the key "type". Writing checks at runtime whether RequestListType is
 * Parcelable or Serializable and stores the value in the matching form. Reading requires the key
 * to be present and its value to be non-null, or it throws IllegalArgumentException. If
 * RequestListType is neither Parcelable nor Serializable, every method throws
 * UnsupportedOperationException instead.
 */
package com.cynelia.app.android.screen.common.requests

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.request.RequestListType
import java.io.Serializable

public data class RequestsFragmentArgs(
    public val type: RequestListType,
) : NavArgs {
    @Suppress("CanBeVal")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable; an
        // enum takes the Serializable branch because java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(RequestListType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestListType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(RequestListType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CanBeVal")
    public fun toSavedStateHandle(): SavedStateHandle {
        // The same type check applies here because values in a SavedStateHandle must be storable
        // in a Bundle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RequestListType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestListType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(RequestListType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RequestsFragmentArgs { bundle.setClassLoader(RequestsFragmentArgs::class.java.classLoader)
            val __type : RequestListType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(RequestListType::class.java) ||
                        Serializable::class.java.isAssignableFrom(RequestListType::class.java)){
                    // The cast accepts null, so the next check turns a stored null into a clear
                    // error rather than a later failure; a value of another class throws
                    // ClassCastException here.
                    __type = bundle.get("type") as RequestListType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RequestListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return RequestsFragmentArgs(if (__type != null) __type else throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value"))
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RequestsFragmentArgs {
            val __type : RequestListType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(RequestListType::class.java) ||
                        Serializable::class.java.isAssignableFrom(RequestListType::class.java)){
                    __type = savedStateHandle["type"]
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(RequestListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return RequestsFragmentArgs(if (__type != null) __type else throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value"))
        }
    }
}
