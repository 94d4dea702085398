/*
 * Carries a product id between navigation arguments and a typed object under the key "product_id".
 * toBundle and toSavedStateHandle write the field, and fromBundle and fromSavedStateHandle read it
 * back. Both readers fall back to -1 when the key is absent, so a round trip returns an equal
 * object.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.ricoh

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MediasRicohFragmentArgs(
    val productId: Int = -1,
) : NavArgs {

    fun toBundle(): Bundle =
        Bundle().apply {
            putInt("product_id", this@MediasRicohFragmentArgs.productId)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            set("product_id", this@MediasRicohFragmentArgs.productId)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediasRicohFragmentArgs {
            bundle.setClassLoader(MediasRicohFragmentArgs::class.java.classLoader)
            // A missing key gives -1, the same as the constructor default, so an empty Bundle
            // yields MediasRicohFragmentArgs(-1).
            val __productId = if (bundle.containsKey("product_id")) {
                bundle.getInt("product_id")
            } else {
                -1
            }
            return MediasRicohFragmentArgs(__productId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediasRicohFragmentArgs {
            val __productId: Int
            // A key that is present but mapped to null throws, while an absent key falls back to
            // -1.
            if (savedStateHandle.contains("product_id")) {
                __productId = savedStateHandle["product_id"]
                    ?: throw IllegalArgumentException("Argument \"product_id\" of type integer does not support null values")
            } else {
                __productId = -1
            }
            return MediasRicohFragmentArgs(__productId)
        }
    }
}
