/*
 * Carries the single required navigation argument, a BooksOpenType stored under the key "type", to
 * and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value, and
 * the companion's fromBundle and fromSavedStateHandle read it back, so the key string must match
 * in all four. The storage route is chosen at run time by checking whether BooksOpenType
 * implements Parcelable, then Serializable. If it implements neither, every method throws
 * UnsupportedOperationException. Reading throws IllegalArgumentException when the key is absent or
 * holds null.
 */
package com.cynelia.app.android.ui.screen.book

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.book.BooksOpenType
import java.io.Serializable

public data class BooksFragmentArgs(
    public val type: BooksOpenType,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException("${BooksOpenType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        // This writes the same key as toBundle, so a handle built here can be read back by
        // fromSavedStateHandle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
                result.set("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException("${BooksOpenType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BooksFragmentArgs {
            // The class loader is set before reading so that the stored value can be unmarshalled
            // as a BooksOpenType.
            bundle.setClassLoader(BooksFragmentArgs::class.java.getClassLoader())
            val __type: BooksOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java) || Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
                    // The check above only confirms the type can be stored; this cast throws
                    // ClassCastException if the value under "type" is of another class.
                    __type = bundle.get("type") as BooksOpenType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${BooksOpenType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return BooksFragmentArgs(__type)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BooksFragmentArgs {
            val __type: BooksOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java) || Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
                    __type = savedStateHandle.get<BooksOpenType>("type")
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException("${BooksOpenType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return BooksFragmentArgs(__type)
        }
    }
}
