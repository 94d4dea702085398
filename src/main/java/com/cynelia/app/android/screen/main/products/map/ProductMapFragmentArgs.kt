/*
 * Carries the one required argument, `type`, between navigation destinations under the key "type",
 * as either a Bundle or a SavedStateHandle. Writing picks Parcelable or Serializable storage by
 * checking at runtime which interface ProductOpenType implements. Both read paths check in the
 * same order: missing key, then unsupported type, then null value. Each failure throws, so any
 * instance they return has a non-null type.
 */
package com.cynelia.app.android.screen.main.products.map

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.product.list.ProductOpenType
import java.io.Serializable

data class ProductMapFragmentArgs(
    val type: ProductOpenType,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { 
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. A Kotlin enum that does not implement Parcelable reaches the Serializable
        // branch, because every enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            putParcelable("type", this@ProductMapFragmentArgs.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            putSerializable("type", this@ProductMapFragmentArgs.type as Serializable)
        } else {
            throw UnsupportedOperationException(ProductOpenType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
    /**
     * Uses the same interface order and key as toBundle, so fromSavedStateHandle reads back what
     * this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply { 
        if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            this["type"] = this@ProductMapFragmentArgs.type as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            this["type"] = this@ProductMapFragmentArgs.type as Serializable
        } else {
            throw UnsupportedOperationException(ProductOpenType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductMapFragmentArgs {
            // The bundle's class loader is set to this class's loader so get() can unmarshal
            // app-defined Parcelable classes, which the default loader may not find.
            bundle.classLoader = ProductMapFragmentArgs::class.java.classLoader
            val __type : ProductOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, so one cast
                    // covers both the Parcelable and the Serializable case.
                    __type = bundle.get("type") as ProductOpenType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ProductOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ProductMapFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductMapFragmentArgs {
            val __type : ProductOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
                    // The indexed get is generic and takes ProductOpenType? from the declared
                    // variable type, so no explicit cast is written here.
                    __type = savedStateHandle["type"]
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ProductOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ProductMapFragmentArgs(__type)
        }
    }
}
