/*
 * Converts a pair of navigation arguments, an integer id and a string, to and from a Bundle or a
 * SavedStateHandle. Both writers always store both keys. Both readers use -1 and "" when a key is
 * absent, but throw IllegalArgumentException when a key is present and holds null. The key strings
 * "historic_id" and "historic_data" must match on the writing and the reading side.
 */
package com.cynelia.app.android.screen.common.historic.edition

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * These defaults equal the readers' fallbacks, so an instance built with no arguments comes back
 * equal after toBundle and then fromBundle.
 */
data class HistoricEditionFragmentArgs(
    val historicId: Int = -1,
    val historicData: String = "",
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("historic_id", this.historicId)
        __result.putString("historic_data", this.historicData)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("historic_id", this.historicId)
        __result.set("historic_data", this.historicData)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): HistoricEditionFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            __bundle.setClassLoader(HistoricEditionFragmentArgs::class.java.classLoader)
            val __historicId: Int
            // getInt returns 0 for a missing key, so containsKey is checked first; that keeps the
            // fallback at -1 instead of 0.
            if (__bundle.containsKey("historic_id")) {
                __historicId = __bundle.getInt("historic_id")
            } else {
                __historicId = -1
            }
            val __historicData : String
            if (__bundle.containsKey("historic_data")) {
                // A key that is present but null, as after putString("historic_data", null),
                // throws instead of falling back to "".
                __historicData = __bundle.getString("historic_data") ?: throw IllegalArgumentException("Argument \"historic_data\" is marked as non-null but was passed a null value.")
            } else {
                __historicData = ""
            }
            return HistoricEditionFragmentArgs(__historicId, __historicData)
        }

        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): HistoricEditionFragmentArgs {
            val __historicId : Int?
            if (__savedStateHandle.contains("historic_id")) {
                // A SavedStateHandle holds boxed values, so a present key can map to null and is
                // rejected; -1 is used only when the key is absent.
                __historicId = __savedStateHandle["historic_id"]
                if (__historicId == null) {
                    throw IllegalArgumentException("Argument \"historic_id\" of type integer does not support null values")
                }
            } else {
                __historicId = -1
            }
            val __historicData : String?
            if (__savedStateHandle.contains("historic_data")) {
                __historicData = __savedStateHandle["historic_data"]
                if (__historicData == null) {
                    throw IllegalArgumentException("Argument \"historic_data\" is marked as non-null but was passed a null value")
                }
            } else {
                __historicData = ""
            }
            return HistoricEditionFragmentArgs(__historicId, __historicData)
        }
    }
}
