/*
 * Converts the single navigation argument "type", a UserOpenType, between this data class and a
 * Bundle or SavedStateHandle stored under the key "type". The write methods pick putParcelable or
 * putSerializable by checking which interface the UserOpenType class implements, and write nothing
 * if it implements neither. The companion read methods do the reverse and fall back to
 * UserOpenType.DEFAULT when the key is absent, so an empty Bundle or handle yields a default
 * instance. No state is shared, and the methods can be called in any order.
 */
package com.cynelia.app.android.screen.common.users

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.user.UserOpenType
import java.io.Serializable

data class UserFragmentArgs(
    val type: UserOpenType = UserOpenType.DEFAULT
) : NavArgs {
    /**
     * The branch depends only on the class, never on the instance, so every call takes the same
     * path.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserOpenType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserOpenType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserOpenType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserOpenType::class.java)) {
            result.set("type", this.type as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserFragmentArgs {
            // Setting the class loader lets the Bundle rebuild a Parcelable value whose class
            // belongs to the app's classes.
            bundle.classLoader = UserFragmentArgs::class.java.classLoader
            val __type : UserOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(UserOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserOpenType::class.java)) {
                    // The stored object is cast straight to UserOpenType, so a value of any other
                    // type under "type" throws ClassCastException.
                    __type = bundle.get("type") as UserOpenType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // This is reached only when the key exists; with no key, DEFAULT is used
                    // without the interface check.
                    throw UnsupportedOperationException(UserOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = UserOpenType.DEFAULT
            }
            return UserFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserFragmentArgs {
            val __type : UserOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(UserOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserOpenType::class.java)) {
                    // The typed get still casts unchecked, so a mismatched stored type fails where
                    // the value is used.
                    __type = savedStateHandle.get<UserOpenType?>("type")
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(UserOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = UserOpenType.DEFAULT
            }
            return UserFragmentArgs(__type)
        }
    }
}
