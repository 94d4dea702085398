/*
 * Holds the two navigation arguments for the document detail screen, a product id and an editable
 * flag. It converts them to and from a Bundle or a SavedStateHandle under the keys "product_id"
 * and "editable". Both readers fall back to -1 and false when a key is absent, which matches the
 * constructor defaults, so writing an instance out and reading it back gives an equal instance.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals.detailDocument

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class DetailDocumentFragmentArgs(
    val productId: Int = -1,
    val editable: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("product_id", this.productId)
        result.putBoolean("editable", this.editable)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("product_id", this.productId)
        result.set("editable", this.editable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailDocumentFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = DetailDocumentFragmentArgs::class.java.classLoader
            val __productId : Int
            if (bundle.containsKey("product_id")) {
                // getInt is only reached when the key exists, so a stored 0 is kept and is not
                // mistaken for the missing case.
                __productId = bundle.getInt("product_id")
            } else {
                __productId = -1
            }
            val __editable : Boolean
            if (bundle.containsKey("editable")) {
                __editable = bundle.getBoolean("editable")
            } else {
                __editable = false
            }
            return DetailDocumentFragmentArgs(__productId, __editable)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DetailDocumentFragmentArgs {
            // Unlike the Bundle path, a key that is present but maps to null is rejected with
            // IllegalArgumentException rather than replaced by the default; only an absent key
            // yields -1 or false.
            val __productId : Int?
            if (savedStateHandle.contains("product_id")) {
                __productId = savedStateHandle["product_id"]
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"product_id\" of type integer does not support null values")
                }
            } else {
                __productId = -1
            }
            val __editable : Boolean?
            if (savedStateHandle.contains("editable")) {
                __editable = savedStateHandle["editable"]
                if (__editable == null) {
                    throw IllegalArgumentException("Argument \"editable\" of type boolean does not support null values")
                }
            } else {
                __editable = false
            }
            return DetailDocumentFragmentArgs(__productId, __editable)
        }
    }
}
