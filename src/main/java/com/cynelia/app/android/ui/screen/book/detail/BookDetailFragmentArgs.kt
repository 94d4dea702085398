/*
 * Converts the book detail screen's navigation arguments to and from a Bundle or a
 * SavedStateHandle under the keys "book_id" and "type". The arguments are a required open type and
 * an optional book id. Writers store the type as Parcelable if BooksOpenType implements it,
 * otherwise as Serializable. Readers accept either form. On both read paths a missing "book_id"
 * becomes -1, while a missing or null "type" throws IllegalArgumentException.
 */
package com.cynelia.app.android.ui.screen.book.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.book.BooksOpenType
import java.io.Serializable

/**
 * The default of -1 matches what both readers substitute for an absent "book_id", so an omitted id
 * round-trips as -1.
 */
public data class BookDetailFragmentArgs(
  public val type: BooksOpenType,
  public val bookId: Int = -1,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("book_id", this.bookId)
    // The check is on the class, not the instance, so every value takes the same branch, and a
    // type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      // Any Java enum is Serializable and so takes the branch above; this throw is reached only
      // when BooksOpenType is neither Parcelable nor Serializable.
      throw UnsupportedOperationException(BooksOpenType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["book_id"] = this.bookId
    if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
      result["type"] = this.type as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
      result["type"] = this.type as Serializable
    } else {
      throw UnsupportedOperationException(BooksOpenType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BookDetailFragmentArgs {
      // The class loader is set before any read so that Parcelable values of this app's classes
      // can be unmarshalled.
      bundle.classLoader = BookDetailFragmentArgs::class.java.classLoader
      val __bookId : Int
      if (bundle.containsKey("book_id")) {
        __bookId = bundle.getInt("book_id")
      } else {
        __bookId = -1
      }
      val __type : BooksOpenType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java) ||
            Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
          // The cast is to the nullable type, so a stored null reaches the explicit check below
          // instead of failing in the cast.
          __type = bundle.get("type") as BooksOpenType?
        } else {
          throw UnsupportedOperationException(BooksOpenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like an absent key, because type
        // is non-null in the constructor.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return BookDetailFragmentArgs(__type, __bookId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookDetailFragmentArgs {
      val __bookId : Int?
      if (savedStateHandle.contains("book_id")) {
        // Unlike the Bundle path, where getInt falls back to 0, a stored null for "book_id" here
        // throws.
        __bookId = savedStateHandle["book_id"]
        if (__bookId == null) {
          throw IllegalArgumentException("Argument \"book_id\" of type integer does not support null values")
        }
      } else {
        __bookId = -1
      }
      val __type : BooksOpenType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(BooksOpenType::class.java) ||
            Serializable::class.java.isAssignableFrom(BooksOpenType::class.java)) {
          __type = savedStateHandle["type"]
        } else {
          throw UnsupportedOperationException(BooksOpenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return BookDetailFragmentArgs(__type, __bookId)
    }
  }
}
