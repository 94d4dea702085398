/*
 * Holds two integer navigation arguments, a product id that defaults to -1 and a rank that
 * defaults to 0. It converts them to and from a Bundle and a SavedStateHandle under the keys
 * "product_id" and "rank". The two writers store both keys every time, and the two readers fall
 * back to the same defaults when a key is absent, so a round trip gives back equal values.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.editionPhoto

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MediasEditionPhotoFragmentArgs(
    val productId: Int = -1,
    val rank: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("product_id", this.productId)
        result.putInt("rank", this.rank)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["product_id"] = this.productId
        result["rank"] = this.rank
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("RedundantSuppression", "DEPRECATION")
        fun fromBundle(bundle: Bundle): MediasEditionPhotoFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(MediasEditionPhotoFragmentArgs::class.java.classLoader)
            val _productId: Int
            // The containsKey check matters because getInt returns 0 for a missing key, which
            // would turn an absent product id into 0 instead of the -1 default.
            if (bundle.containsKey("product_id")) {
                _productId = bundle.getInt("product_id")
            } else {
                _productId = -1
            }
            val _rank: Int
            if (bundle.containsKey("rank")) {
                _rank = bundle.getInt("rank")
            } else {
                _rank = 0
            }
            return MediasEditionPhotoFragmentArgs(_productId, _rank)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediasEditionPhotoFragmentArgs {
            // The value is held as Int? because reading from a SavedStateHandle can yield null.
            val _productId: Int?
            if (savedStateHandle.contains("product_id")) {
                _productId = savedStateHandle["product_id"]
                // A key that is present but holds null is rejected rather than replaced by the
                // default, so {"product_id": null} throws while an empty handle gives -1.
                if (_productId == null) {
                    throw IllegalArgumentException("Argument \"product_id\" of type integer does not support null values")
                }
            } else {
                _productId = -1
            }
            val _rank: Int?
            if (savedStateHandle.contains("rank")) {
                _rank = savedStateHandle["rank"]
                if (_rank == null) {
                    throw IllegalArgumentException("Argument \"rank\" of type integer does not support null values")
                }
            } else {
                _rank = 0
            }
            return MediasEditionPhotoFragmentArgs(_productId, _rank)
        }
    }
}
