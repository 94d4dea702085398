/*
 * Holds the one required `type` argument, a ResidenceOpenType, for the residence list destination,
 * and moves it into and out of a Bundle or a SavedStateHandle under the key "type". Each writer
 * checks at run time which interface ResidenceOpenType implements and stores the value as
 * Parcelable or Serializable to match. Each reader checks the same two interfaces before casting
 * the stored value back. Both readers throw IllegalArgumentException when the key is absent or
 * holds null, so the key string must stay the same in all four methods.
 */
package com.cynelia.app.android.screen.common.residences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.residence.ResidenceOpenType
import java.io.Serializable

public data class ResidenceFragmentArgs(
    public val type: ResidenceOpenType,
) : NavArgs {
    /**
     * The cast below is reached only after isAssignableFrom has confirmed the interface, which is
     * why the cast warning is silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            // The message mentions enums because every Kotlin or Java enum is Serializable and so
            // takes the branch above.
            throw UnsupportedOperationException(ResidenceOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same branch order as toBundle, so both containers hold the value in the same
        // form.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ResidenceOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ResidenceFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal Parcelable or Serializable
            // values whose classes belong to the app.
            bundle.classLoader = ResidenceFragmentArgs::class.java.classLoader
            val __type : ResidenceOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ResidenceOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
                    // A non-null value of another type under "type" throws ClassCastException
                    // here, while a stored null passes this nullable cast and is rejected just
                    // below.
                    __type = bundle.get("type") as ResidenceOpenType?
                } else {
                    throw UnsupportedOperationException(ResidenceOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so a bundle built without "type" cannot produce
                // args.
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ResidenceFragmentArgs(__type)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResidenceFragmentArgs {
            val __type : ResidenceOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ResidenceOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
                    // Unlike fromBundle, this sets no class loader; the handle returns the stored
                    // object.
                    __type = savedStateHandle["type"]
                } else {
                    throw UnsupportedOperationException(ResidenceOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null counts as invalid, just as a missing
                // key does.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ResidenceFragmentArgs(__type)
        }
    }
}
