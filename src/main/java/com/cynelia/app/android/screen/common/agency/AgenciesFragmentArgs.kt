/*
 * Carries the one navigation argument of the agencies screen, an AgencyOpenType that defaults to
 * DEFAULT, and converts it to and from a Bundle or a SavedStateHandle under the key "type".
 * Writing and reading choose the storage form at runtime by checking whether AgencyOpenType
 * implements Parcelable, else Serializable. A missing key reads back as DEFAULT, while a key that
 * is present but null is rejected.
 */
package com.cynelia.app.android.screen.common.agency

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.agency.AgencyOpenType
import java.io.Serializable

data class AgenciesFragmentArgs(
    val type: AgencyOpenType = AgencyOpenType.DEFAULT
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; if it
        // implements neither, nothing is written and fromBundle later yields DEFAULT.
        if (Parcelable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
            result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
            result.putSerializable("type", type as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
            result["type"] = type as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
            result["type"] = type as Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgenciesFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled with this app's classes.
            bundle.classLoader = AgenciesFragmentArgs::class.java.classLoader
            val __type : AgencyOpenType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(AgencyOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
                    // The untyped get covers both the Parcelable and the Serializable form written
                    // by toBundle.
                    __type = bundle.get("type") as AgencyOpenType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Reached only when the key exists but the type supports neither storage form.
                    throw UnsupportedOperationException(AgencyOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = AgencyOpenType.DEFAULT
            }
            return AgenciesFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AgenciesFragmentArgs {
            val __type : AgencyOpenType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(AgencyOpenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
                    // Unlike fromBundle, this read needs no class loader step, but a stored null
                    // still fails just below.
                    __type = savedStateHandle["type"]
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AgencyOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = AgencyOpenType.DEFAULT
            }
            return AgenciesFragmentArgs(__type)
        }
    }
}
