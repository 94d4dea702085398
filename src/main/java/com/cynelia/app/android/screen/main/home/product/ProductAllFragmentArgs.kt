/*
 * Carries the single required ProductOpenType argument for the all-products screen and converts it
 * to and from a Bundle or a SavedStateHandle, always under the key "type". The two to-methods
 * store the value as Parcelable or as Serializable, depending on which interface ProductOpenType
 * implements. The two from-methods check that the key is present, cast the stored value back, and
 * reject null. A missing key, a null value, or a type that implements neither interface each end
 * in an exception; no default value is ever used.
 */
package com.cynelia.app.android.screen.main.home.product

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.product.list.ProductOpenType
import java.io.Serializable

data class ProductAllFragmentArgs(
    val type: ProductOpenType,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable. An enum falls into the Serializable branch because Java enums are
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
              throw UnsupportedOperationException(ProductOpenType::class.java.name +
                     " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle, so a value written here has the same form as one
     * written into a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
              throw UnsupportedOperationException(ProductOpenType::class.java.name +
                     " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductAllFragmentArgs {
            // The class loader is set before any read, so the bundle can rebuild a stored
            // Parcelable of an app class.
            bundle.setClassLoader(ProductAllFragmentArgs::class.java.classLoader)
            val __type : ProductOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
                    // The stored object is cast directly; a value of another class under "type"
                    // fails here with a ClassCastException.
                    __type = bundle.get("type") as ProductOpenType?
                } else {
                  throw UnsupportedOperationException(ProductOpenType::class.java.name +
                          " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, so the
                // constructor always receives a non-null type.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ProductAllFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductAllFragmentArgs {
            val __type : ProductOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
                    __type = savedStateHandle.get("type") as ProductOpenType?
                } else {
                  throw UnsupportedOperationException(ProductOpenType::class.java.name +
                          " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
              throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ProductAllFragmentArgs(__type)
        }
    }
}
