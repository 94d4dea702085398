/*
 * Carries the reorder screen's product id between a typed value, a navigation Bundle and a
 * SavedStateHandle. toBundle and toSavedStateHandle write it under the "product_id" key. The
 * companion readers read it back from the same key and use -1 when the key is absent, which
 * matches the constructor default.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.reorder

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class MediasReorderFragmentArgs(val productId: Int = -1) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("product_id", this.productId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["product_id"] = this.productId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediasReorderFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = MediasReorderFragmentArgs::class.java.classLoader
            val __productId: Int
            // A missing key gives -1, so an empty Bundle yields MediasReorderFragmentArgs(-1), the
            // same as the no-argument constructor.
            if (bundle.containsKey("product_id")) {
                __productId = bundle.getInt("product_id")
            } else {
                __productId = -1
            }
            return MediasReorderFragmentArgs(__productId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediasReorderFragmentArgs {
            val __productId: Int?
            if (savedStateHandle.contains("product_id")) {
                __productId = savedStateHandle["product_id"]
                // A key that is present but holds null is rejected. An absent key is treated
                // differently and falls back to -1.
                if (__productId == null) {
                    throw IllegalArgumentException(
                        "Argument \"product_id\" of type integer does" + " not support null values"
                    )
                }
            } else {
                __productId = -1
            }
            return MediasReorderFragmentArgs(__productId)
        }
    }
}
