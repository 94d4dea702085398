/*
 * Passes a product id to the detail screen through navigation by converting it to and from a
 * Bundle or a SavedStateHandle under the key "product_id". Both writers always store the id. Both
 * readers fall back to -1 when the key is absent, which matches the constructor default.
 */
package com.cynelia.app.android.screen.main.products.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProductsDetailFragmentArgs(
    val productId: Int = -1,
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName", "RemoveRedundantQualifierName")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putInt("product_id", this.productId)
        return __outBundle
    }

    @Suppress("CanBeVal", "LocalVariableName", "RemoveRedundantQualifierName")
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("product_id", this.productId)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        @Suppress("LocalVariableName", "DEPRECATION")
        fun fromBundle(__bundle: Bundle): ProductsDetailFragmentArgs {
            __bundle.setClassLoader(ProductsDetailFragmentArgs::class.java.classLoader)
            val __productId : Int
            // An absent key gives -1, the same as the constructor default. A present key is read
            // as an int.
            if (__bundle.containsKey("product_id")) {
                __productId = __bundle.getInt("product_id")
            } else {
                __productId = -1
            }
            return ProductsDetailFragmentArgs(__productId)
        }

        @JvmStatic
        @Suppress("LocalVariableName")
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): ProductsDetailFragmentArgs {
            // Declared nullable because reading from the handle can return null. The check below
            // narrows it to Int before construction.
            val __productId : Int?
            if (__savedStateHandle.contains("product_id")) {
                __productId = __savedStateHandle["product_id"]
                // Unlike the Bundle path, a key that is present but holds null is rejected instead
                // of defaulted, because productId is a non-null Int.
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"product_id\" of type integer does not support null values")
                }
            } else {
                __productId = -1
            }
            return ProductsDetailFragmentArgs(__productId)
        }
    }
}
