/*
 * Carries one integer request id between navigation destinations, turning it into and out of a
 * Bundle or a SavedStateHandle under the key "request_id". The to-methods write the id as it is.
 * The from-methods fall back to -1 when the key is absent, which matches the constructor default,
 * so a missing argument and a default-built instance read the same.
 */
package com.cynelia.app.android.ui.screen.request

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class RequestCrossingFragmentArgs(
    public val requestId: Int = -1,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("request_id", this.requestId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("request_id", this.requestId)
        return result
    }

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): RequestCrossingFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = RequestCrossingFragmentArgs::class.java.classLoader
            val __request_id : Int
            if (bundle.containsKey("request_id")) {
                __request_id = bundle.getInt("request_id")
            } else {
                __request_id = -1
            }
            return RequestCrossingFragmentArgs(__request_id)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RequestCrossingFragmentArgs {
            val __request_id : Int?
            if (savedStateHandle.contains("request_id")) {
                __request_id = savedStateHandle["request_id"]
                // A key that is present but holds null is rejected, unlike a missing key, which
                // defaults to -1.
                if (__request_id == null) {
                    throw IllegalArgumentException("Argument \"request_id\" of type integer does not support null values")
                }
            } else {
                __request_id = -1
            }
            return RequestCrossingFragmentArgs(__request_id)
        }
    }
}
