/*
 * Carries the book edition screen's two navigation arguments between a typed value, a Bundle and a
 * SavedStateHandle, under the keys "book_id" and "type". toBundle and toSavedStateHandle write
 * both keys, and fromBundle and fromSavedStateHandle read them back. The write and read sides must
 * use the same key strings. On reading, a missing "book_id" becomes -1, while a missing or null
 * "type" throws IllegalArgumentException. Every path throws UnsupportedOperationException when
 * BooksOpenType is neither Parcelable nor Serializable.
 */
package com.cynelia.app.android.ui.screen.book.edition

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.book.BooksOpenType
import java.io.Serializable

data class BookEditionFragmentArgs(
    val type: BooksOpenType,
    val bookId: Int = -1,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle = Bundle().apply {
        putInt("book_id", bookId)
        // Parcelable is tested before Serializable, so a type implementing both is stored as
        // Parcelable. An enum type reaches the Serializable branch because every Java enum is
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
            putParcelable("type", this@BookEditionFragmentArgs.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
            putSerializable("type", this@BookEditionFragmentArgs.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                BooksOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum."
            )
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        this["book_id"] = bookId
        if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
            this["type"] = this@BookEditionFragmentArgs.type as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
            this["type"] = this@BookEditionFragmentArgs.type as Serializable
        } else {
            throw UnsupportedOperationException(
                BooksOpenType::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum."
            )
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookEditionFragmentArgs {
            // Uses this class's loader so that app classes stored in the bundle can be resolved
            // when it is unparcelled.
            bundle.classLoader = BookEditionFragmentArgs::class.java.classLoader
            val __bookId : Int
            // bookId is optional. A bundle holding only "type" yields bookId == -1, the same
            // default the constructor uses.
            if (bundle.containsKey("book_id")) {
                __bookId = bundle.getInt("book_id")
            } else {
                __bookId = -1
            }
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java) &&
                !Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)
            ) {
                throw UnsupportedOperationException(BooksOpenType::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            // A value of another class under "type" fails this cast with ClassCastException. A
            // stored null passes the cast and is rejected just below.
            @Suppress("UNCHECKED_CAST")
            val __type = bundle.get("type") as BooksOpenType?
            if (__type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            }
            return BookEditionFragmentArgs(__type, __bookId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookEditionFragmentArgs {
            val __bookId : Int?
            if (savedStateHandle.contains("book_id")) {
                // Unlike the Bundle path, a key present with an explicit null value is rejected
                // here rather than replaced by -1.
                __bookId = savedStateHandle["book_id"]
                if (__bookId == null) {
                    throw IllegalArgumentException("Argument \"book_id\" of type integer does not support null values")
                }
            } else {
                __bookId = -1
            }
            if (!savedStateHandle.contains("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java) &&
                !Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)
            ) {
                throw UnsupportedOperationException(BooksOpenType::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            val __type : BooksOpenType?  = savedStateHandle["type"]
            if (__type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
            }
            return BookEditionFragmentArgs(__type, __bookId)
        }
    }
}
