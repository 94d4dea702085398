/*
 * Carries the request id argument for the request detail screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "request_id". Both readers fall back to -1 when the
 * key is absent, which matches the constructor default, so a missing argument gives requestId -1
 * rather than an error.
 */
package com.cynelia.app.android.screen.common.requests.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RequestDetailFragmentArgs(
        val requestId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("request_id", this.requestId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("request_id", this.requestId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestDetailFragmentArgs {
            bundle.setClassLoader(RequestDetailFragmentArgs::class.java.classLoader)
            val __requestId : Int
            if (bundle.containsKey("request_id")) {
                __requestId = bundle.getInt("request_id")
            } else {
                __requestId = -1
            }
            return RequestDetailFragmentArgs(__requestId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RequestDetailFragmentArgs {
            val __requestId : Int?
            if (savedStateHandle.contains("request_id")) {
                __requestId = savedStateHandle["request_id"]
                // A key that is present but holds null is rejected, unlike an absent key: a handle
                // holding request_id=null throws, while an empty handle gives -1.
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"request_id\" of type integer does not support null values")
                }
            } else {
                __requestId = -1
            }
            return RequestDetailFragmentArgs(__requestId)
        }
    }
}
