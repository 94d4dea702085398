/*
 * Converts the product id navigation argument between a typed value and its Bundle or
 * SavedStateHandle forms, always under the key "product_id". Both read paths fall back to -1 when
 * the key is absent, so an absent argument reads back the same as a default instance.
 */
package com.cynelia.app.android.screen.main.products.edition

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProductEditionFragmentArgs(
    val productId: Int = -1
) : NavArgs {
    /**
     * Always writes the key, so even the -1 default travels explicitly in the bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("product_id", this.productId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("product_id", this.productId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductEditionFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(ProductEditionFragmentArgs::class.java.getClassLoader())
            val __productId: Int
            // An absent key yields -1; for example, an empty Bundle gives productId = -1.
            if (bundle.containsKey("product_id")) {
                __productId = bundle.getInt("product_id")
            } else {
                __productId = -1
            }
            return ProductEditionFragmentArgs(__productId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductEditionFragmentArgs {
            val __productId: Int
            if (savedStateHandle.contains("product_id")) {
                // A key that is present but holds null is rejected with an exception, unlike an
                // absent key, which falls back to -1.
                __productId = savedStateHandle.get<Int>("product_id") ?: throw IllegalArgumentException("Argument \"product_id\" of type integer does not support null values")
            } else {
                __productId = -1
            }
            return ProductEditionFragmentArgs(__productId)
        }
    }
}
