/*
 * Carries a product id and a media id as navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "product_id" and "media_id". A missing key falls
 * back to -1 or an empty string, the same values as the constructor defaults. A key that is
 * present but holds null raises IllegalArgumentException instead. For example, toBundle followed
 * by fromBundle gives back an equal object.
 */
package com.cynelia.app.android.screen.main.products.edition.media.editionMedia

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditionMediaFragmentArgs(
    val productId: Int = -1,
    val mediaId: String = ""
) : NavArgs {


    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The keys written here must match the ones read in fromBundle and fromSavedStateHandle,
        // or the values fall back to their defaults.
        result.putInt("product_id", this.productId)
        result.putString("media_id", this.mediaId)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("product_id", this.productId)
        result.set("media_id", this.mediaId)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): EditionMediaFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = EditionMediaFragmentArgs::class.java.classLoader
            val __productId : Int
            if (bundle.containsKey("product_id")) {
                // If the key holds a value that is not an Int, getInt returns 0, not the -1
                // default.
                __productId = bundle.getInt("product_id")
            } else {
                __productId = -1
            }
            val __mediaId : String
            if (bundle.containsKey("media_id")) {
                // getString can return null even when the key exists, so a null is rejected here
                // rather than passed into the non-null property.
                __mediaId = bundle.getString("media_id") ?:
                        throw IllegalArgumentException("Argument \"media_id\" is marked as non-null but was passed a null value.")
            } else {
                __mediaId = ""
            }
            return EditionMediaFragmentArgs(__productId, __mediaId)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditionMediaFragmentArgs {
            val __productId : Int?
            if (savedStateHandle.contains("product_id")) {
                // Unlike a Bundle, the handle can hold a null Int, which is checked explicitly
                // just below.
                __productId = savedStateHandle["product_id"]
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"product_id\" of type integer does " +
                            "not support null values")
                }
            } else {
                __productId = -1
            }
            val __mediaId : String?
            if (savedStateHandle.contains("media_id")) {
                __mediaId = savedStateHandle["media_id"]
                if (__mediaId == null) {
                    throw IllegalArgumentException("Argument \"media_id\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                __mediaId = ""
            }
            return EditionMediaFragmentArgs(__productId, __mediaId)
        }
    }
}
