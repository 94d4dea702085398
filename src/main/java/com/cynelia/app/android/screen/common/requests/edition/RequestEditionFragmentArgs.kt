/*
 * Carries two integer ids, a request id and a lead contact id, between navigation destinations,
 * and each defaults to -1 when it is not supplied. toBundle and toSavedStateHandle write both
 * values under the keys "request_id" and "lead_contact_id". fromBundle and fromSavedStateHandle
 * read them back under the same keys, so a round trip gives an equal instance. Both readers turn a
 * missing key into -1.
 */
package com.cynelia.app.android.screen.common.requests.edition

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RequestEditionFragmentArgs(
    val requestId: Int = -1,
    val leadContactId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("request_id", this.requestId)
        result.putInt("lead_contact_id", this.leadContactId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("request_id", this.requestId)
        result.set("lead_contact_id", this.leadContactId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestEditionFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(RequestEditionFragmentArgs::class.java.classLoader)
            val __requestId : Int
            // The containsKey check is needed because Bundle.getInt returns 0 for a missing key,
            // which would replace the -1 default.
            if (bundle.containsKey("request_id")) {
                __requestId = bundle.getInt("request_id")
            } else {
                __requestId = -1
            }
            val __leadContactId : Int
            // Same pattern as above: an absent "lead_contact_id" yields -1, not 0.
            if (bundle.containsKey("lead_contact_id")) {
                __leadContactId = bundle.getInt("lead_contact_id")
            } else {
                __leadContactId = -1
            }
            return RequestEditionFragmentArgs(__requestId, __leadContactId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RequestEditionFragmentArgs {
            val __requestId : Int?
            if (savedStateHandle.contains("request_id")) {
                __requestId = savedStateHandle["request_id"]
                // A key that is present but mapped to null throws IllegalArgumentException, while
                // a missing key falls back to -1.
                if (__requestId == null) {
                    throw
                        IllegalArgumentException("Argument \"request_id\" of type integer does not support null values")
                }
            } else {
                __requestId = -1
            }
            val __leadContactId : Int?
            if (savedStateHandle.contains("lead_contact_id")) {
                __leadContactId = savedStateHandle["lead_contact_id"]
                if (__leadContactId == null) {
                    throw
                        IllegalArgumentException("Argument \"lead_contact_id\" of type integer does not support null values")
                }
            } else {
                __leadContactId = -1
            }
            return RequestEditionFragmentArgs(__requestId, __leadContactId)
        }
    }
}
